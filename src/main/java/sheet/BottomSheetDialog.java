package sheet;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Dialog holding a bottom sheet: its behavior, the edge-to-edge callback and the cancel flags
 * that the outside-touch listener reads.
 */
public class BottomSheetDialog extends AppCompatDialog {
    public BottomSheetBehavior<FrameLayout> behavior;
    public FrameLayout bottomSheet;
    public EdgeInsetsCallback edgeToEdgeCallback;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean canceledOnTouchOutsideSet;

    public BottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
        canceledOnTouchOutsideSet = true;
    }
}
