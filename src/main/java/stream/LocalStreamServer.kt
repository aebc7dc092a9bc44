package stream

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Base64
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.dispatch.TaskRunner
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

/**
 * HTTP server of the camera phone on port 8080. "/" is a page that plays the stream, "/video" sends
 * the camera frames as MJPEG, "/snapshot" the latest frame as JPEG and "/audio" (WebSocket) the
 * microphone as 16 kHz mono PCM. Frames arrive through analyze(), as the ImageAnalysis analyzer.
 */
class LocalStreamServer : ImageAnalysis.Analyzer {

    class Session(val socket: Socket) {
        @Volatile
        var active = true
    }

    @Volatile
    var running = true
    val serverSocket = ServerSocket().apply {
        reuseAddress = true
        bind(InetSocketAddress(PORT))
    }
    val videoSessions: MutableCollection<Session> = CopyOnWriteArrayList()
    val webSocketSessions: MutableCollection<Session> = CopyOnWriteArrayList()
    var audioRecord: AudioRecord? = null
    var audioThread: Thread? = null

    private val frameLock = java.lang.Object()

    @Volatile
    private var frame: ByteArray? = null

    init {
        // TaskRunner kind 21 is the accept loop; each client then runs on its own thread.
        Thread(TaskRunner(this, 21), "LocalStreamServer").apply { isDaemon = true }.start()
    }

    override fun analyze(image: ImageProxy) {
        try {
            val out = ByteArrayOutputStream()
            image.toBitmap().compress(Bitmap.CompressFormat.JPEG, 70, out)
            synchronized(frameLock) {
                frame = out.toByteArray()
                frameLock.notifyAll()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Frame encode error", e)
        } finally {
            image.close()
        }
    }

    /** Serves one connection until the client leaves or the server stops. */
    fun handleClient(socket: Socket) {
        try {
            val input = socket.getInputStream()
            val requestLine = readLine(input) ?: return
            var wsKey: String? = null
            while (true) {
                val line = readLine(input) ?: break
                if (line.isEmpty()) break
                if (line.startsWith("Sec-WebSocket-Key:", ignoreCase = true)) {
                    wsKey = line.substringAfter(':').trim()
                }
            }
            val path = requestLine.split(" ").getOrElse(1) { "/" }.substringBefore('?')
            val out = socket.getOutputStream()
            when (path) {
                "/" -> respond(out, "200 OK", "text/html; charset=utf-8", PAGE.toByteArray())
                "/snapshot" -> {
                    val f = frame
                    if (f == null) respond(out, "503 Service Unavailable", "text/plain", "no frame yet".toByteArray())
                    else respond(out, "200 OK", "image/jpeg", f)
                }
                "/video" -> streamVideo(Session(socket), out)
                "/audio" -> streamAudio(Session(socket), out, wsKey)
                else -> respond(out, "404 Not Found", "text/plain", "not found".toByteArray())
            }
        } catch (e: Exception) {
            if (running) Log.d(TAG, "Client closed: " + e.message)
        } finally {
            try {
                socket.close()
            } catch (_: Exception) {
            }
        }
    }

    private fun streamVideo(session: Session, out: OutputStream) {
        videoSessions.add(session)
        try {
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=$BOUNDARY\r\n" +
                    "Cache-Control: no-cache\r\nConnection: close\r\n\r\n").toByteArray())
            out.flush()
            var last: ByteArray? = null
            while (running && session.active) {
                val f = synchronized(frameLock) {
                    if (frame === last) frameLock.wait(1000)
                    frame
                }
                if (f == null || f === last) continue
                last = f
                out.write("--$BOUNDARY\r\nContent-Type: image/jpeg\r\nContent-Length: ${f.size}\r\n\r\n".toByteArray())
                out.write(f)
                out.write("\r\n".toByteArray())
                out.flush()
            }
        } finally {
            videoSessions.remove(session)
        }
    }

    private fun streamAudio(session: Session, out: OutputStream, key: String?) {
        if (key == null) {
            respond(out, "400 Bad Request", "text/plain", "websocket only".toByteArray())
            return
        }
        val digest = MessageDigest.getInstance("SHA-1").digest((key + WS_GUID).toByteArray())
        val accept = Base64.encodeToString(digest, Base64.NO_WRAP)
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
        out.flush()
        webSocketSessions.add(session)
        try {
            // Frames from the page are not needed; reading only notices when it goes away.
            val input = session.socket.getInputStream()
            while (running && session.active && input.read() != -1) {
            }
        } finally {
            webSocketSessions.remove(session)
        }
    }

    /** Starts recording the microphone and sending it to every /audio client. */
    @SuppressLint("MissingPermission")
    fun startAudioCapture() {
        try {
            val min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, maxOf(min, CHUNK * 2))
            if (record.state != AudioRecord.STATE_INITIALIZED) {
                record.release()
                Log.e(TAG, "AudioRecord init failed")
                return
            }
            record.startRecording()
            audioRecord = record
            audioThread = Thread({
                val buf = ByteArray(CHUNK)
                while (running) {
                    val n = (audioRecord ?: break).read(buf, 0, buf.size)
                    if (n < 0) break
                    if (n > 0) sendAudio(buf, n)
                }
            }, "LocalStreamAudio").apply {
                isDaemon = true
                start()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Audio capture failed", e)
        }
    }

    private fun sendAudio(data: ByteArray, len: Int) {
        // Unmasked binary WebSocket frame; CHUNK keeps len below 65536.
        val header = if (len < 126) byteArrayOf(0x82.toByte(), len.toByte())
        else byteArrayOf(0x82.toByte(), 126, (len shr 8).toByte(), len.toByte())
        for (s in webSocketSessions) {
            if (!s.active) continue
            try {
                val out = s.socket.getOutputStream()
                synchronized(s) {
                    out.write(header)
                    out.write(data, 0, len)
                    out.flush()
                }
            } catch (e: Exception) {
                s.active = false
                webSocketSessions.remove(s)
            }
        }
    }

    private fun respond(out: OutputStream, status: String, type: String, body: ByteArray) {
        out.write(("HTTP/1.1 $status\r\nContent-Type: $type\r\nContent-Length: ${body.size}\r\n" +
                "Cache-Control: no-cache\r\nConnection: close\r\n\r\n").toByteArray())
        out.write(body)
        out.flush()
    }

    private fun readLine(input: InputStream): String? {
        val sb = StringBuilder()
        while (true) {
            val c = input.read()
            if (c == -1) return if (sb.isEmpty()) null else sb.toString()
            if (c == '\n'.code) return sb.toString().trimEnd('\r')
            sb.append(c.toChar())
        }
    }

    companion object {
        const val PORT = 8080
        private const val TAG = "LocalStreamServer"
        private const val BOUNDARY = "frame"
        private const val WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        private const val SAMPLE_RATE = 16000
        private const val CHUNK = 3200

        /** Player page: MJPEG in an <img>, PCM from the WebSocket through Web Audio. */
        private val PAGE = """
            <!DOCTYPE html><html><head><meta charset="utf-8">
            <meta name="viewport" content="width=device-width,initial-scale=1"><title>Camera</title>
            <style>body{margin:0;background:#000}img{width:100%;height:100vh;object-fit:contain}</style></head>
            <body><img id="video" src="/video" alt="camera"><script>
            var ctx, t = 0;
            function audio() {
              try { ctx = ctx || new (window.AudioContext || window.webkitAudioContext)(); } catch (e) { return; }
              var ws = new WebSocket("ws://" + location.host + "/audio");
              ws.binaryType = "arraybuffer";
              ws.onmessage = function (e) {
                var s = new Int16Array(e.data), b = ctx.createBuffer(1, s.length, 16000), d = b.getChannelData(0);
                for (var i = 0; i < s.length; i++) d[i] = s[i] / 32768;
                var n = ctx.createBufferSource();
                n.buffer = b; n.connect(ctx.destination);
                t = Math.max(t, ctx.currentTime + 0.05); n.start(t); t += b.duration;
              };
              ws.onclose = function () { setTimeout(audio, 2000); };
            }
            audio();
            document.body.onclick = function () { if (ctx) ctx.resume(); };
            </script></body></html>
        """.trimIndent()
    }
}
