package com.google.android.material.internal

import android.view.View
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import com.garbevo.langjing.ui.tools.activity.FlashlightActivity
import com.ixvivan.biz.fragment.FeedBackFragment
import sheet.BottomSheetDialog

/**
 * a selects the branch, and b must have the type that branch casts to, or the click throws
 * ClassCastException.
 */
class l_2(@JvmField val b: Any, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (a) {
            0 -> {
                val itemView = v as NavigationMenuItemView
                val pres = b as v_2
                var checkStateChanged = true
                if (pres.f != null) {
                    // The e flag on f is true only while the item action runs and is cleared
                    // afterwards.
                    pres.f!!.e = true
                }
                val item = itemView.itemData
                val invoked = pres.d.performItemAction(item, pres, 0)
                if (item != null && item.isCheckable && invoked) {
                    pres.f!!.b(item)
                } else {
                    checkStateChanged = false
                }
                if (pres.f != null) {
                    pres.f!!.e = false
                }
                if (checkStateChanged) {
                    // Refreshes only after a checkable item whose action was handled.
                    pres.updateMenuView(false)
                }
            }
            1 -> {
                val dialog = b as BottomSheetDialog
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
                val item = (v as NavigationBarItemView).itemData
                val view = b as NavigationBarMenuView
                if (!view.E.performItemAction(item, view.D, 0)) {
                    // Checks the item only when no handler consumed the action.
                    item!!.setChecked(true)
                }
            }
            3 -> {
                val now = System.currentTimeMillis()
                // Tag -101 holds the last accepted click time, and a missing tag counts as 0.
                // Clicks at 1000 and 1400 ms drop the second, while one at 1600 passes.
                val last = v.getTag(-101) as? Long ?: 0L
                if (now - last < 500L) return
                v.setTag(-101, now)
                FlashlightActivity.toggleTorchFromLambda(b as FlashlightActivity)
            }
            else -> {
                val now = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                if (now - last < 500L) return
                v.setTag(-101, now)
                FeedBackFragment.handleClick(b as FeedBackFragment)
            }
        }
    }
}
