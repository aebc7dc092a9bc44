// Stand-in for the WeChat sign-in SDK (com.tencent.mm.opensdk, not served): authorizing answers at
// once with a one-time code, which the app's server exchanges for a session. A test may switch
// [enabled] off to make the user cancel.
package signin

import java.util.UUID

/**
 * Unlike the WeChat SDK, this stub needs no installed WeChat app.
 */
object WeChatSignIn {
    var enabled = true

    /** The authorization code, or null when the user cancels. */
    fun authorize(): String? = if (enabled) UUID.randomUUID().toString() else null
}
