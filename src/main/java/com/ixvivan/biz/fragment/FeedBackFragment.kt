/*
 * Builds the feedback screen in code and submits it. The button's listener gets this fragment, and
 * handleClick checks the fields, posts them through XHApi.feedback in the view's coroutine scope,
 * toasts the result and closes the host activity on success.
 */
package com.ixvivan.biz.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.util.ToastUtil
import com.google.android.material.internal.SharedClickListener
import com.ixvivan.biz.api.XHApi
import com.ixvivan.common.base.BaseTitleLayout
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import retrofit2.HttpException

/** 意见反馈：内容 + 联系方式，提交到服务端。 */
class FeedBackFragment : Fragment() {
    private val api: XHApi by inject()
    /**
     * Set in onCreateView; calling handleClick before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var etContent: EditText
    private lateinit var etContact: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        // 16 dp in pixels, e.g. density 2.75 gives 44.
        val pad = (16 * resources.displayMetrics.density).toInt()
        etContent = EditText(ctx).apply { hint = "请输入您的意见或建议"; minLines = 5 }
        etContact = EditText(ctx).apply { hint = "联系方式（选填）" }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(BaseTitleLayout(ctx).apply { setTitle("意见反馈") })
            addView(LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                addView(etContent)
                addView(etContact)
                addView(Button(ctx).apply { text = "提交"; setOnClickListener(SharedClickListener(this@FeedBackFragment, 4)) })
            })
        }
    }

    companion object {
        /** 提交反馈（由防抖点击监听调用） */
        @JvmStatic
        fun handleClick(fragment: FeedBackFragment) {
            val content = fragment.etContent.text.toString().trim()
            // Content is trimmed first, so whitespace-only input only shows a toast and sends
            // nothing.
            if (content.isEmpty()) {
                ToastUtil.show("请输入反馈内容")
                return
            }
            // Optional; an empty contact is sent as an empty string.
            val contact = fragment.etContact.text.toString().trim()
            // Scoped to the view lifecycle, so leaving the screen cancels a pending submit.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // A Response result doesn't throw on HTTP errors, so a non-2xx reply is
                    // rethrown as HttpException to reach the catch.
                    fragment.api.feedback(mapOf("content" to content, "contact" to contact)).let { if (!it.isSuccessful) throw HttpException(it) }
                    ToastUtil.show("提交成功")
                    // activity is null once the fragment is detached, and then nothing is
                    // finished.
                    fragment.activity?.finish()
                } catch (e: Exception) {
                    ToastUtil.show(e.message ?: "提交失败")
                }
            }
        }
    }
}
