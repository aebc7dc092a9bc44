package app.network

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink

/**
 * The listener receives the size of each write, not a running total, so the caller has to add the
 * values up.
 */
class ProgressSink(sink: BufferedSink, val body: ProgressRequestBody) : ForwardingSink(sink) {
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        body.listener.invoke(byteCount)
    }
}
