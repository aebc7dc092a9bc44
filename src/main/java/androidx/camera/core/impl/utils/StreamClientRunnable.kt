/*
 * A Runnable that hands its stored Socket to LocalStreamServer.handleClient, so one client
 * connection can be served on another thread.
 */
package androidx.camera.core.impl.utils

import stream.LocalStreamServer
import java.net.Socket

/** The app's R8-merged client runnable (not CameraX code): kind 15 serves one stream client. */
class StreamClientRunnable(private val kind: Int, private val target: Any, private val arg: Any) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as LocalStreamServer).handleClient(arg as Socket)
        }
    }
}
