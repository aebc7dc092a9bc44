package logging

import android.util.Log

/** Log helper of the camera screens (tag "CameraScan"). */
object AppLog {
    private const val TAG = "CameraScan"

    fun log(priority: Int, msg: String) {
        Log.println(priority, TAG, formatLog(msg))
    }

    fun error(priority: Int, msg: String?) = log(priority, msg.toString())

    /** Prefixes the calling thread, e.g. "[main] msg". */
    fun formatLog(msg: String): String = "[" + Thread.currentThread().name + "] " + msg
}
