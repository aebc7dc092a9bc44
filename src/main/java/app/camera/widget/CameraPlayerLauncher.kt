/*
 * Opens CameraPlayerActivity for one stream and passes its display name and url as the intent
 * extras name and url.
 */
package app.camera.widget

import android.content.Context
import android.content.Intent
import com.garbevo.langjing.ui.camera.activity.CameraPlayerActivity

object CameraPlayerLauncher {
    fun startPlayer(context: Context, name: String, url: String) {
        val intent = Intent(context, CameraPlayerActivity::class.java)
        intent.putExtra("name", name)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }
}
