/*
 * nextAnimator is a 67 ms animation from 0 to 1 whose updates go to an AnimationUpdater bound to
 * this menu. onAnimationFinished takes the arrow's activated state from the text view's live popup
 * state, not from popupShowing, so the arrow matches the popup as it is when the animation ends.
 */
package app.dropdown

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.AutoCompleteTextView
import app.effects.AnimationUpdater

/**
 * Drop-down arrow of an AutoCompleteTextView: the arrow (fadeView) is activated while the popup
 * shows; after it fades out it is refreshed and nextAnimator fades it back in.
 */
class DropdownMenu(val autoCompleteTextView: AutoCompleteTextView, val fadeView: View) {
    var popupShowing = false

    val nextAnimator: Animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 67
        addUpdateListener(AnimationUpdater(this@DropdownMenu, 7))
    }

    fun updateState(checked: Boolean) {
        fadeView.isActivated = checked
    }

    fun onAnimationFinished() {
        updateState(autoCompleteTextView.isPopupShowing)
    }
}
