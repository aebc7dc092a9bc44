/*
 * Lists stored time-manage items in a swipeable RecyclerView. Each row gets a red delete menu that
 * opens a confirmation dialog, and confirming removes the item from the adapter and saves the
 * adapter's remaining items. Tapping a row opens TimeManageStartActivity with that item, and the
 * add and history icons open their own screens through RequestHelper. The history icon can also be
 * dragged within its parent. onResume reloads the list from storage, so the list rebuilds each
 * time the activity comes back to the foreground.
 */
package com.garbevo.langjing.ui.tools.activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.adapter.TimeManageAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.TimeManageBean
import com.garbevo.langjing.databinding.ActivityTimeManageBinding
import com.garbevo.langjing.databinding.DialogDelBinding
import com.ixvivan.biz.util.BizUtils
import com.ixvivan.common.base.BaseActivity
import com.ixvivan.common.dialog.BaseDialog
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import dsl.bindDialog
import kotlin.math.abs
import app.permission.RequestHelper
import app.ui.AppUtils.Companion.loadTimeManageBeans
import storage.saveTimeManageBeans

class TimeManageActivity : BaseActivity<ActivityTimeManageBinding>(), View.OnClickListener {

    /**
     * The adapter is created on first getAdapter() call and reused after that.
     */
    private val adapterLazy = lazy { TimeManageAdapter() }
    /**
     * Adds a single right-side swipe item per row; width and height are each set twice, with 200
     * and MATCH_PARENT set last.
     */
    val swipeMenuCreator = SwipeMenuCreator { _, swipeRightMenu, _ ->
        val rightItem = SwipeMenuItem(this).apply {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setText("删除")
            setTextColor(Color.WHITE)
            setBackground(ColorDrawable(android.graphics.Color.parseColor("#FF3333")))
            setWidth(200)
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        }
        swipeRightMenu.addMenuItem(rightItem)
    }

    private fun getAdapter(): TimeManageAdapter {
        return adapterLazy.value
    }

    private fun setupRecycler() {
        mViewBinding.recycler.layoutManager = LinearLayoutManager(this)
        mViewBinding.recycler.setSwipeMenuCreator(swipeMenuCreator)
        // A menu tap closes the swipe menu first, then asks for confirmation through
        // showDelDialog.
        mViewBinding.recycler.setOnItemMenuClickListener { menuBridge, position ->
            onDeleteMenuClick(menuBridge, position)
        }
        mViewBinding.recycler.adapter = getAdapter()
        getAdapter().isStateViewEnable = true
        getAdapter().setStateViewLayout(this, R.layout.view_time_manage_empty)
        getAdapter().setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as TimeManageBean
            RequestHelper(this).apply {
                buildArgs("item", item)
                // The result callback given to RequestHelper runs BizUtils.initPage on this
                // activity again.
                callBackObj = ActivityResultCallback<ActivityResult> {
                    BizUtils.initPage(this@TimeManageActivity)
                }
                startActivityFor(TimeManageStartActivity::class.java, args as Bundle?)
            }
        }
    }

    private fun onDeleteMenuClick(menuBridge: SwipeMenuBridge, position: Int) {
        menuBridge.closeMenu()
        showDelDialog(position)
    }

    fun showDelDialog(position: Int) {
        // The item is read when the dialog opens and is used only for the prompt text.
        val item = getAdapter().getItem(position)
        BaseDialog.showDialog(this, bindDialog<DialogDelBinding> {
            layoutRes = R.layout.dialog_del
            widthRatio = 0.8f
            dimAmount = 0.6f
            gravity = Gravity.CENTER
            onBind = { binding: DialogDelBinding, dialog ->
                binding.tvContent.text = "确认要删除“${item!!.name}”吗？"
                binding.tvCancel.setOnClickListener {
                    dialog.dismiss()
                }
                binding.tvSubmit.setOnClickListener {
                    // Removes by the position captured when the dialog opened, then saves what the
                    // adapter now holds; onResume reloads from that saved list, so skipping the
                    // save would bring the item back.
                    getAdapter().removeAt(position)
                    val allData = getAdapter().items.toMutableList()
                    saveTimeManageBeans(allData)
                    dialog.dismiss()
                }
            }
        })
    }

    private fun setupHistoryTouch() {
        // Drag state lives in these locals, which the touch listener lambda captures and shares
        // across events.
        var startTranslationX = 0f
        var startTranslationY = 0f
        var downRawX = 0f
        var downRawY = 0f
        var isClick = true
        val slop = ViewConfiguration.get(this).scaledTouchSlop
        mViewBinding.ivHistory.setOnTouchListener { view, event ->
            val parentView = view.parent as View
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw screen coordinates are used so the view's own movement doesn't shift the
                    // reference point mid-drag.
                    downRawX = event.rawX
                    downRawY = event.rawY
                    startTranslationX = view.translationX
                    startTranslationY = view.translationY
                    isClick = true
                }

                MotionEvent.ACTION_MOVE -> {
                    val currentX = event.rawX
                    val currentY = event.rawY
                    val moveX = currentX - downRawX
                    val moveY = currentY - downRawY
                    // Once movement passes the system touch slop on either axis, the gesture stays
                    // a drag until the next ACTION_DOWN.
                    if (isClick && (abs(moveX) > slop || abs(moveY) > slop)) {
                        isClick = false
                    }
                    // Limits keep the view inside its parent, e.g. left 900, right 1000 and parent
                    // width 1080 allow translationX from -900 to 80.
                    val minTranslationX = -view.left.toFloat()
                    val maxTranslationX = (parentView.width - view.right).toFloat()
                    val minTranslationY = -view.top.toFloat()
                    val maxTranslationY = (parentView.height - view.bottom).toFloat()
                    view.translationX = (startTranslationX + moveX).coerceIn(minTranslationX, maxTranslationX)
                    view.translationY = (startTranslationY + moveY).coerceIn(minTranslationY, maxTranslationY)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A cancelled touch is no tap.
                    if (isClick && event.actionMasked == MotionEvent.ACTION_UP) {
                        view.performClick()
                    }
                }

                else -> return@setOnTouchListener false
            }
            // Returning true for DOWN keeps MOVE and UP events coming to this listener.
            true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        BizUtils.initPage(this)
        setupRecycler()
        mViewBinding.ivAdd.setOnClickListener(this)
        mViewBinding.ivHistory.setOnClickListener(this)
        setupHistoryTouch()
    }


    override fun onClick(v: View?) {
        val id = v!!.id
        if (id == R.id.iv_add) {
            RequestHelper(this).apply {
                callBackObj = ActivityResultCallback<ActivityResult> {
                    BizUtils.initPage(this@TimeManageActivity)
                }
                startActivityFor(TimeManageAddActivity::class.java, args as Bundle?)
            }
        } else if (id == R.id.iv_history) {
            RequestHelper(this).apply {
                callBackObj = ActivityResultCallback<ActivityResult> {
                    BizUtils.initPage(this@TimeManageActivity)
                }
                startActivityFor(TimeHistoryActivity::class.java, args as Bundle?)
            }
        }
    }

    /**
     * Reloading here refreshes the list after returning from the add, start or history screens.
     */
    override fun onResume() {
        super.onResume()
        getAdapter().submitList(loadTimeManageBeans())
    }
}
