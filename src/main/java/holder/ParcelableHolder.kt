package holder

import com.google.android.material.internal.x_2

/** R8 name of NavigationBarPresenter.SavedState: the selected item id and the badge states. */
class ParcelableHolder {
    var id: Int = 0
    var content: x_2? = null
}
