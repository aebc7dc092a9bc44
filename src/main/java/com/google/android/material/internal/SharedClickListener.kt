/*
 * One click listener shared by several screens, with the kind fixed at construction picking the
 * branch. The branches run a navigation menu item, cancel a bottom sheet when its settings allow,
 * or run a navigation bar item. The last two throttle clicks, then toggle the torch or hand the
 * click to the feedback fragment.
 */
package com.google.android.material.internal

import android.view.View
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import com.garbevo.langjing.ui.tools.activity.FlashlightActivity
import com.ixvivan.biz.fragment.FeedBackFragment
import sheet.BottomSheetDialog

/**
 * kind selects the branch, and target must have the type that branch casts to, or the click
 * throws ClassCastException.
 */
class SharedClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind outside 0 to 3 takes the else branch and needs a FeedBackFragment target.
        when (kind) {
            0 -> {
                // Both casts run first, so a wrong kind and target pair fails before updates are
                // suspended.
                val itemView = v as NavigationMenuItemView
                val pres = target as NavigationMenuPresenter
                var checkStateChanged = true
                // Updates are suspended only while the item action runs and resumed afterwards
                // (setUpdateSuspended does nothing before the menu view exists).
                pres.setUpdateSuspended(true)
                val item = itemView.itemData
                val invoked = pres.menu.performItemAction(item, pres, 0)
                if (item != null && item.isCheckable && invoked) {
                    pres.setCheckedItem(item)
                } else {
                    checkStateChanged = false
                }
                pres.setUpdateSuspended(false)
                if (checkStateChanged) {
                    // Refreshes only after a checkable item whose action was handled.
                    pres.updateMenuView(false)
                }
            }
            1 -> {
                val dialog = target as BottomSheetDialog
                if (dialog.cancelable && dialog.isShowing) {
                    if (!dialog.canceledOnTouchOutsideSet) {
                        // The theme value is read once and cached; it defaults to true when unset,
                        // and recycle releases the typed array.
                        val attributes = dialog.context!!.obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                        dialog.canceledOnTouchOutside = attributes.getBoolean(0, true)
                        attributes.recycle()
                        dialog.canceledOnTouchOutsideSet = true
                    }
                    if (dialog.canceledOnTouchOutside) {
                        dialog.cancel()
                    }
                }
            }
            2 -> {
                // itemData may be null; the item!! below then throws NullPointerException when the
                // action is not consumed.
                val item = (v as NavigationBarItemView).itemData
                val view = target as NavigationBarMenuView
                if (!view.menu.performItemAction(item, view.presenter, 0)) {
                    // Checks the item only when no handler consumed the action.
                    item!!.setChecked(true)
                }
            }
            3 -> {
                val now = System.currentTimeMillis()
                // Tag -101 holds the last accepted click time, and a missing tag counts as 0.
                // Clicks at 1000 and 1400 ms drop the second, while one at 1600 passes.
                val last = v.getTag(-101) as? Long ?: 0L
                // The window runs from the last accepted click, not the last attempted one,
                // because the tag is rewritten only when a click passes.
                if (now - last < 500L) return
                v.setTag(-101, now)
                FlashlightActivity.toggleTorchFromLambda(target as FlashlightActivity)
            }
            else -> {
                val now = System.currentTimeMillis()
                // Uses the same tag as the torch branch, so both throttles count per view; two
                // listeners of these kinds on one view share one 500 ms window.
                val last = v.getTag(-101) as? Long ?: 0L
                if (now - last < 500L) return
                v.setTag(-101, now)
                FeedBackFragment.handleClick(target as FeedBackFragment)
            }
        }
    }
}
