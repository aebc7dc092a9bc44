/*
 * Picks images with the system chooser and returns paths of copies in the cache directory.
 * selectImage builds a GET_CONTENT chooser, adds a camera entry when allowed, registers a one-shot
 * result launcher under a fresh key and launches it. The callback unregisters the launcher, copies
 * the picked content off the main thread through toFiles, and calls onResult on the main thread.
 * Nothing is reported on cancel or when nothing could be copied.
 */
package com.ixvivan.pictureselector

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 选图：系统图片选择器（可附带拍照），选中的图片复制到缓存目录后以文件路径回调。
 */
object FileSelectUtils {
    /**
     * Counter for unique registry keys such as select_image_0 and then select_image_1, so a second
     * request does not take over the first one's key.
     */
    private var requestCount = 0

    fun selectImage(activity: FragmentActivity, maxNum: Int, enableCamera: Boolean, onResult: (List<String>) -> Unit) {
        // EXTRA_ALLOW_MULTIPLE is only a hint; a picker may still return more than maxNum, which
        // toFiles trims.
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNum > 1)
        val chooser = Intent.createChooser(pick, "选择图片")
        // 拍照需要已授予相机权限（声明了 CAMERA 却未授权时系统会拒绝启动相机）
        val cameraGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (enableCamera && cameraGranted) chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        // Declared before register so the callback can reach its own launcher and unregister it.
        var launcher: ActivityResultLauncher<Intent>? = null
        // Registering without a lifecycle owner is allowed at any time, but the launcher stays
        // registered until unregister is called.
        launcher = activity.activityResultRegistry.register(
            "select_image_${requestCount++}", ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            val data = result.data
            // A cancel, or a result without data, ends here without calling onResult.
            if (result.resultCode != Activity.RESULT_OK || data == null) return@register
            activity.lifecycleScope.launch {
                // Copying runs on the IO dispatcher. lifecycleScope launches on the main thread,
                // so onResult runs there and is dropped if the activity is destroyed first.
                val paths = withContext(Dispatchers.IO) { toFiles(activity, data, maxNum) }
                if (paths.isNotEmpty()) onResult(paths)
            }
        }
        launcher.launch(chooser)
    }

    private fun toFiles(context: Context, data: Intent, maxNum: Int): List<String> {
        val uris = ArrayList<Uri>()
        // Multiple picks arrive in clipData; a single pick may set only data, which is used when
        // clipData gave nothing.
        data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        if (uris.isEmpty()) data.data?.let { uris.add(it) }
        // take caps the count: with maxNum 3 and 5 picks, only the first 3 are copied. The index
        // in the file name keeps files apart when they share a millisecond.
        val paths = uris.take(maxNum).mapIndexedNotNull { i, uri ->
            val file = File(context.cacheDir, "select_${System.currentTimeMillis()}_$i.jpg")
            // An unreadable uri is dropped rather than failing the batch. Bytes are copied as they
            // are, so the .jpg suffix does not mean JPEG content.
            context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return@mapIndexedNotNull null
            file.absolutePath
        }
        // Falls back to the camera thumbnail only when no uri produced a file.
        if (paths.isNotEmpty()) return paths
        // 拍照未指定输出文件时，缩略图在 extras 的 "data" 中
        @Suppress("DEPRECATION")
        val photo = data.extras?.get("data") as? Bitmap ?: return emptyList()
        val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        // Re-encodes the thumbnail bitmap as JPEG at quality 90.
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return listOf(file.absolutePath)
    }
}
