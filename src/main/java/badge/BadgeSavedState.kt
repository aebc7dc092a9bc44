/*
 * Mutable record of one badge's appearance and content, keyed by the resource id given at
 * construction. The non-null int fields start at fixed defaults. Most options are nullable and
 * start as null, which keeps an unset option apart from any chosen value; isVisible is nullable
 * but starts true. The class only stores these values and applies none of them.
 */
package badge

import java.util.Locale

/** R8 name of Material's BadgeState.State: the saved look and content of a badge. */
class BadgeSavedState(var badgeResId: Int) {
    /**
     * Starts fully opaque, 255 on the 0 to 255 alpha scale.
     */
    var alpha = 255
    var number = -2
    var maxCharacterCount = -2
    var maxNumber = -2
    var contentDescriptionQuantityStrings = 0
    /**
     * Starts true, so a new badge is visible even though the field also allows null.
     */
    var isVisible: Boolean? = true
    var backgroundColor: Int? = null
    var badgeTextColor: Int? = null
    var badgeTextAppearanceResId: Int? = null
    var badgeShapeAppearanceResId: Int? = null
    var badgeShapeAppearanceOverlayResId: Int? = null
    var badgeWithTextShapeAppearanceResId: Int? = null
    var badgeWithTextShapeAppearanceOverlayResId: Int? = null
    var badgeGravity: Int? = null
    var horizontalOffsetWithoutText: Int? = null
    var verticalOffsetWithoutText: Int? = null
    var horizontalOffsetWithText: Int? = null
    var verticalOffsetWithText: Int? = null
    var additionalHorizontalOffset: Int? = null
    var additionalVerticalOffset: Int? = null
    var largeFontVerticalOffsetAdjustment: Int? = null
    var badgeHorizontalPadding: Int? = null
    var badgeVerticalPadding: Int? = null
    var text: String? = null
    var contentDescriptionForText: String? = null
    var contentDescriptionNumberless: String? = null
    var numberLocale: Locale? = null
    var autoAdjustToWithinGrandparentBounds: Boolean? = null
}
