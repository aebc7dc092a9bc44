/*
 * A screen that lets the user returned by UserManager view and edit their avatar, nickname and
 * gender, then save them. On creation it fills the views from that user and keeps the gender and
 * avatar URL in two fields, which the click handlers then update; the nickname lives only in its
 * text view. Picking an image uploads it at once through the view model and keeps the returned
 * URL. Saving sends the nickname, that URL and a numeric sex to the view model, and leaves the
 * screen on success.
 */
package com.ixvivan.biz.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.garbevo.langjing.R
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.data.UserData
import com.ixvivan.biz.databinding.DialogEditNicknameBinding
import com.ixvivan.biz.databinding.FragmentUpdateUserInfoBinding
import com.ixvivan.biz.viewmodel.ShopViewModel
import com.ixvivan.common.base.BaseVmFragment
import com.ixvivan.common.dialog.BaseDialog
import com.ixvivan.pictureselector.FileSelectUtils
import dsl.bindDialog
import app.ui.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ToastUtil

class UpdateUserInfoFragment: BaseVmFragment<FragmentUpdateUserInfoBinding, ShopViewModel>() {
    /**
     * Male by default; bindUser replaces it from the user's sex value.
     */
    private var gender = "男"
    /**
     * Set by bindUser or by a successful upload; saveUserInfo sends whatever this holds.
     */
    private var avatarUrl = ""

    override fun onFragmentCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        mViewBinding.baseTitle.setTitle("我的账户")
        bindUser(UserManager.getUser())
        bindClickListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun bindUser(user: UserData?) {
        mViewBinding.apply {
            // A null user or avatar gives an empty URL, and the image view is then left as it is.
            avatarUrl = user?.avatar.orEmpty()
            if (avatarUrl.isNotEmpty()) {
                AppUtils.loadImageInto(ivAvatar, avatarUrl)
            }
            tvUserId.text = user?.id.orEmpty()
            tvNickname.text = user?.nickname.orEmpty()
            // Any sex value that isFemale does not match, including null, is shown as male.
            gender = if (user?.sex.isFemale()) "女" else "男"
            refreshGenderIcons()

        }
    }

    private fun bindClickListeners() {
        mViewBinding.apply {
            ivAvatar.setOnClickListener {
                pickAvatar()
            }
            tvChangeAvatar.setOnClickListener { pickAvatar() }
            llMale.setOnClickListener {
                gender = "男"
                refreshGenderIcons()
            }
            llFemale.setOnClickListener {
                gender = "女"
                refreshGenderIcons()
            }
            llNickname.setOnClickListener {
                showEditNicknameDialog()
            }
            btnSave.setOnClickListener {
                saveUserInfo()
            }
        }
    }

    /**
     * Exactly one of the two icons is checked, and any gender other than "女" shows as male.
     */
    private fun refreshGenderIcons() {
        mViewBinding.apply {
            cbMale.setImageResource(
                if (gender == "女") R.drawable.icon_check_box_unable
                else R.drawable.icon_check_box_checked
            )
            cbFemale.setImageResource(
                if (gender == "女") R.drawable.icon_check_box_checked
                else R.drawable.icon_check_box_unable
            )
        }
    }

    /**
     * Trims and lowercases first, so values such as " Female " or "F" match; null returns false.
     */
    private fun String?.isFemale(): Boolean {
        return when (this?.trim()?.lowercase()) {
            "2", "女", "f", "female" -> true
            else -> false
        }
    }

    private fun showEditNicknameDialog() {
        BaseDialog.showDialog(this, bindDialog<DialogEditNicknameBinding> {
            layoutRes = R.layout.dialog_edit_nickname
            widthRatio = 0.82f
            radius = 14f
            adjustInputMethod = true
            onDismiss = null
            maxLength = 200
            // Pre-fills the current nickname with the cursor at its end. Confirm copies the text
            // back into tvNickname untrimmed and possibly empty, and nothing is sent until btnSave
            // is pressed.
            onBind = { binding: DialogEditNicknameBinding, dialog: Dialog? ->
                binding.etNickname.setText(mViewBinding.tvNickname.text)
                binding.etNickname.text?.length.let { binding.etNickname.setSelection(it ?: 0) }
                binding.tvCancel.setOnClickListener { dialog?.dismiss() }
                binding.tvConfirm.setOnClickListener {
                    val nickname = binding.etNickname.text?.toString().orEmpty()
                    mViewBinding.tvNickname.text = nickname
                    dialog?.dismiss()
                }
            }
        })
    }

    private fun saveUserInfo() {
        // Trimming before the check rejects a nickname made only of spaces, with a toast and no
        // request.
        val nickname = mViewBinding.tvNickname.text?.toString()?.trim().orEmpty()
        if (nickname.isEmpty()) {
            ToastUtil.show("请输入昵称")
            return
        }
        // 2 = female, 1 = male
        val sex = if (gender == "女") 2 else 1
        // On success it leaves the screen through onToolbarBackPress; on failure it shows the
        // message and stays.
        mViewModel.updateUserInfo(nickname, avatarUrl, sex, onSuccess = {
            ToastUtil.show("保存成功")
            onToolbarBackPress()
        }, onFailed = {msg->
            ToastUtil.show(msg)
        })
    }
    /**
     * Only the first selected path is used, and an empty result does nothing. avatarUrl changes
     * only when the upload succeeds, so after a failed upload the save sends the previous URL.
     */
    private fun pickAvatar() {
        FileSelectUtils.selectImage(
            activity = requireActivity(),
            maxNum = 1,
            enableCamera = true,
            onResult = { paths ->
                val uploadPath = paths.firstOrNull() ?: return@selectImage
                mViewModel.uploadAvatar(uploadPath, onSuccess = { url ->
                    avatarUrl = url
                    AppUtils.loadImageInto(mViewBinding.ivAvatar, url)
                }, onFailed = {msg->
                    ToastUtil.show(msg)
                })
            }
        )
    }

    override val mViewModel: ShopViewModel by viewModel()

    companion object
}
