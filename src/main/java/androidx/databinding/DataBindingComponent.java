package androidx.databinding;

/**
 * The app's binding-adapter component; the build tool normally writes it, empty when no layout
 * uses an instance binding adapter.
 */
public interface DataBindingComponent {
}
