/*
 * Rebuilds one of several saved-state, validator or exception types from a Parcel, with kind
 * choosing the branch, and newArray returns a typed array for the same kind. Each branch reads its
 * values in a fixed sequence, so the matching writer must write the same types in exactly that
 * order, or every later read shifts and returns wrong data or throws. Nullable boxed fields come
 * back through readSerializable or readValue, so a null that was written is read back as null.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import badge.BadgeSavedState
import com.google.android.material.datepicker.CalendarConstraints.DateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.r_2
import com.google.android.material.internal.ParcelableSparseArray
import com.google.android.material.slider.f
import com.google.android.material.slider.g
import com.ixvivan.common.net.exception.CommonException
import holder.ParcelableHolder
import savedstate.IntValueState
import java.util.Locale

/**
 * Use one instance per kind, so that createFromParcel and newArray agree on the element type.
 */
class ParcelCreators(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any =
        when (kind) {
            // The int is read before the string, and the string may be null.
            0 -> CommonException(source.readInt(), source.readString())
            1 -> {
                // Every field given a default here is read again below, so the values that end up
                // in the state come from the parcel.
                val state = BadgeSavedState(0)
                state.alpha = 255
                state.number = -2
                state.maxCharacterCount = -2
                state.maxNumber = -2
                state.isVisible = true
                state.badgeResId = source.readInt()
                // Each value is cast to a nullable box, so a written null stays null; a value of
                // another type throws ClassCastException.
                state.backgroundColor = source.readSerializable() as Int?
                state.badgeTextColor = source.readSerializable() as Int?
                state.badgeTextAppearanceResId = source.readSerializable() as Int?
                state.badgeShapeAppearanceResId = source.readSerializable() as Int?
                state.badgeShapeAppearanceOverlayResId = source.readSerializable() as Int?
                state.badgeWithTextShapeAppearanceResId = source.readSerializable() as Int?
                state.badgeWithTextShapeAppearanceOverlayResId = source.readSerializable() as Int?
                state.alpha = source.readInt()
                state.text = source.readString()
                state.number = source.readInt()
                state.maxCharacterCount = source.readInt()
                state.maxNumber = source.readInt()
                state.contentDescriptionForText = source.readString()
                state.contentDescriptionNumberless = source.readString()
                state.contentDescriptionQuantityStrings = source.readInt()
                state.badgeGravity = source.readSerializable() as Int?
                state.horizontalOffsetWithoutText = source.readSerializable() as Int?
                state.verticalOffsetWithoutText = source.readSerializable() as Int?
                state.horizontalOffsetWithText = source.readSerializable() as Int?
                state.verticalOffsetWithText = source.readSerializable() as Int?
                state.additionalHorizontalOffset = source.readSerializable() as Int?
                state.additionalVerticalOffset = source.readSerializable() as Int?
                state.largeFontVerticalOffsetAdjustment = source.readSerializable() as Int?
                state.badgeHorizontalPadding = source.readSerializable() as Int?
                state.badgeVerticalPadding = source.readSerializable() as Int?
                state.isVisible = source.readSerializable() as Boolean?
                state.numberLocale = source.readSerializable() as Locale?
                state.autoAdjustToWithinGrandparentBounds = source.readSerializable() as Boolean?
                state
            }
            2 -> {
                // Reads run start, end, openAt, validator, firstDayOfWeek, while the call below
                // passes validator before openAt.
                val start = source.readParcelable<r_2>(r_2::class.java.classLoader)
                val end = source.readParcelable<r_2>(r_2::class.java.classLoader)
                val openAt = source.readParcelable<r_2>(r_2::class.java.classLoader)
                val validator = source.readParcelable<DateValidator>(DateValidator::class.java.classLoader)
                val firstDayOfWeek = source.readInt()
                com.google.android.material.datepicker.b(start, end, validator, openAt, firstDayOfWeek)
            }
            // The single long is the point passed to DateValidatorPointForward.from, the date from
            // which days are allowed.
            3 -> DateValidatorPointForward.from(source.readLong())
            4 -> r_2.create(source.readInt(), source.readInt())
            5 -> {
                val sliderState = f(source)
                sliderState.valueFrom = source.readFloat()
                sliderState.valueTo = source.readFloat()
                sliderState.values = ArrayList()
                // values is replaced by an empty list before readList appends, so it holds only
                // what this parcel carried.
                source.readList(sliderState.values, Float::class.javaObjectType.classLoader)
                sliderState.stepSize = source.readFloat()
                // Only the first element is used; a null array throws through !!, and an empty one
                // throws ArrayIndexOutOfBoundsException.
                sliderState.hasFocus = source.createBooleanArray()!![0]
                sliderState
            }
            6 -> g(source)
            7 -> {
                val savedState = IntValueState(source)
                // readValue gives null when null was written, so value may be null.
                savedState.value = source.readValue(IntValueState::class.java.classLoader) as Int?
                savedState
            }
            else -> {
                val holder = ParcelableHolder()
                holder.selectedItemId = source.readInt()
                // A null written here is read back as null badge states.
                holder.badgeSavedStates = source.readParcelable<ParcelableSparseArray>(ParcelableHolder::class.java.classLoader)
                holder
            }
        }

    /**
     * Returns an all-null array of the requested size, typed to match what createFromParcel builds
     * for this kind.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            0 -> arrayOfNulls<CommonException>(size)
            1 -> arrayOfNulls<BadgeSavedState>(size)
            2 -> arrayOfNulls<com.google.android.material.datepicker.b>(size)
            3 -> arrayOfNulls<DateValidatorPointForward>(size)
            4 -> arrayOfNulls<r_2>(size)
            5 -> arrayOfNulls<f>(size)
            6 -> arrayOfNulls<g>(size)
            7 -> arrayOfNulls<IntValueState>(size)
            else -> arrayOfNulls<ParcelableHolder>(size)
        }
}
