package holder

import com.google.android.material.internal.ParcelableSparseArray

/** R8 name of NavigationBarPresenter.SavedState: the selected item id and the badge states. */
class ParcelableHolder {
    var selectedItemId: Int = 0
    var badgeSavedStates: ParcelableSparseArray? = null
}
