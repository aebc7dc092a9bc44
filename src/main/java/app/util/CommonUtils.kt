/*
 * Static helpers for tagged logging, clamping a fraction, hashing a package's signing certificate
 * and launching an activity for a result without registering a launcher in advance. The object
 * holds no state apart from the debugEnabled flag that other code writes. Each launch keeps its
 * own launcher only until its result comes back. The @JvmStatic marks let Java call every member
 * as a plain static.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.security.MessageDigest

object CommonUtils {
    /**
     * Every log line from these helpers carries this tag.
     */
    private const val TAG = "CommonUtils"

    @JvmStatic
    fun logDebugMessage(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    /** Set by the ad loader from its "load_can_log" extra. */
    @JvmStatic
    var debugEnabled: Boolean = false

    /** The strings that callers pass here are the app's hidden ones: they are handed back as they are, not decoded. */
    @JvmStatic
    fun base64Decode(s: String): String = s

    /**
     * Pins f into 0..1, so 1.4 gives 1, -0.2 gives 0 and 0.3 stays 0.3.
     */
    @JvmStatic
    fun clampFraction(f: Float): Float = f.coerceIn(0f, 1f)

    /** MD5 of the first signing certificate of [pkg], as lowercase hex; null if unknown. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignatureMd5(ctx: Context, pkg: String): String? = try {
        // Only the first certificate is hashed. A package that is not installed makes
        // getPackageInfo throw, and the catch turns that into null; an absent or empty signatures
        // array also gives null.
        val sig = ctx.packageManager.getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters; byte
        // 10 prints as 0a.
        sig?.let { MessageDigest.getInstance("MD5").digest(it.toByteArray()).joinToString("") { b -> "%02x".format(b) } }
    } catch (e: Exception) {
        null
    }

    /** Starts [intent] from a Fragment or ComponentActivity host and hands its result to [cb]. */
    @JvmStatic
    fun startActivityForResultFragment(host: Any?, cb: ActivityResultCallback<Any?>, intent: Intent) {
        // A Fragment host lends its activity's registry, so requireActivity throws if the fragment
        // is detached. Any other host, null included, must pass the ComponentActivity cast or it
        // throws.
        val activity = if (host is Fragment) host.requireActivity() else host as ComponentActivity
        // Declared before registering so the callback can reach and unregister its own launcher.
        var launcher: ActivityResultLauncher<Intent>? = null
        // The nanoTime suffix gives each call its own registry key, so two launches in flight do
        // not share a callback.
        launcher = activity.activityResultRegistry.register(
            "start_for_result_" + System.nanoTime(), ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            // The launcher is unregistered before the caller sees the result, so each registration
            // serves one result.
            cb.onActivityResult(result)
        }
        launcher.launch(intent)
    }
}
