/*
 * Wraps another request body so each chunk written while uploading is reported to a listener,
 * while length and content type come unchanged from the wrapped body.
 */
package app.network

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.buffer

class ProgressRequestBody(
    val delegate: RequestBody,
    val listener: (Long) -> Unit,
) : RequestBody() {
    override fun contentLength(): Long = delegate.contentLength()
    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val progressSink = ProgressSink(sink, this).buffer()
        delegate.writeTo(progressSink)
        // The flush pushes whatever is left in the buffer through ProgressSink, so the last bytes
        // reach the listener as well.
        progressSink.flush()
    }
}
