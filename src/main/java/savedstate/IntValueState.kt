package savedstate

import android.os.Parcel
import androidx.customview.view.AbsSavedState

/** A view's saved state holding one optional int. */
class IntValueState(source: Parcel) : AbsSavedState(source, IntValueState::class.java.classLoader) {
    var value: Int? = null
}
