/*
 * Runs CameraMainActivity, which serves the phone's camera on port 8080, and talks to that server
 * over raw loopback sockets. Frames come in through ProcessCameraProvider.sendFrame and microphone
 * bytes through a ShadowAudioRecord source. The tests read the QR bitmap, the HTML page,
 * /snapshot, the MJPEG /video stream and the WebSocket /audio stream. Helpers send frames until a
 * snapshot matches, snap JPEG centre pixels to pure colours, decode QR codes, and parse headers
 * and multipart parts byte by byte. Only one activity can hold the port, so each activity is ended
 * before the next test.
 */
package com.garbevo.langjing.ui.camera.send

import com.garbevo.langjing.idle
import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import com.garbevo.langjing.bean.CameraBean
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket
import javax.imageio.ImageIO

/** This phone as a camera: frames and microphone served on port 8080, the "name,url" QR code, flip and on/off. */
@RunWith(RobolectricTestRunner::class)
class CameraMainActivityTest {
    private var controller: ActivityController<CameraMainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Removes the source a test installed, so no later AudioRecord reads from it.
        ShadowAudioRecord.clearSource()
    }

    private fun open(name: String): CameraMainActivity {
        // The camera record goes in as the item extra; its name comes back in the QR text.
        val intent = Intent(app, CameraMainActivity::class.java).putExtra("item", CameraBean(name, "智能摄像头", "客厅"))
        controller = Robolectric.buildActivity(CameraMainActivity::class.java, intent).setup()
        idle(300)
        return controller!!.get()
    }

    @Test
    fun streamsCameraFramesAndMicrophoneAndShowsQrCode() {
        // The microphone stand-in gives a known ramp of samples, a little at a time.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Fills size bytes with i % 100 counted from the start of each read, so every read
            // begins the ramp at 0. The 20 ms sleep keeps the reader from spinning.
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(20)
                for (i in 0 until size) data[offset + i] = (i % 100).toByte()
                return size
            }
        })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = open("客厅摄像头")
        val b = activity.mViewBinding

        val qr = decodeQr((b.ivCode.drawable as BitmapDrawable).bitmap)
        assertTrue(qr, Regex("客厅摄像头,http://\\d+\\.\\d+\\.\\d+\\.\\d+:8080").matches(qr))
        assertNull(ShadowToast.getTextOfLatestToast())

        assertTrue(String(get("/").second).contains("<img id=\"video\" src=\"/video\""))
        // Before any frame arrives, the snapshot answers 503; snapshotColor then sends red frames
        // until one shows up.
        assertTrue(get("/snapshot").first.startsWith("HTTP/1.1 503"))
        assertEquals(Color.RED, snapshotColor(Color.RED))

        // MJPEG: each new frame is one JPEG part.
        Socket().use { s ->
            s.connect(InetSocketAddress("127.0.0.1", 8080), 2000)
            s.soTimeout = 5000
            s.getOutputStream().write("GET /video HTTP/1.1\r\nHost: x\r\n\r\n".toByteArray())
            val input = DataInputStream(s.getInputStream())
            val head = readHeaders(input)
            // The stream is multipart with the boundary frame, and readPart looks for that
            // boundary in each part's headers.
            assertTrue(head, head.contains("multipart/x-mixed-replace; boundary=frame"))
            var color = centre(readPart(input)) // the frame already held is sent at once
            // At most five new blue frames are sent; the loop stops as soon as a part's centre
            // reads blue.
            for (i in 0 until 5) {
                if (color == Color.BLUE) break
                Thread.sleep(100) // lets the analyzer finish the last frame, or the new one is dropped
                ProcessCameraProvider.sendFrame(frame(Color.BLUE))
                color = centre(readPart(input))
            }
            assertEquals(Color.BLUE, color)
        }

        // Microphone: WebSocket handshake, then binary frames carrying the PCM bytes.
        Socket().use { s ->
            s.connect(InetSocketAddress("127.0.0.1", 8080), 2000)
            s.soTimeout = 5000
            s.getOutputStream().write(("GET /audio HTTP/1.1\r\nHost: x\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Key: dGhlIHNhbXBsZSBub25jZQ==\r\nSec-WebSocket-Version: 13\r\n\r\n").toByteArray())
            val input = DataInputStream(s.getInputStream())
            val head = readHeaders(input)
            assertTrue(head, head.startsWith("HTTP/1.1 101"))
            // The accept value is the base64 SHA-1 of the request key joined with the WebSocket
            // GUID, so a fixed key gives a fixed value.
            assertTrue(head, head.contains("Sec-WebSocket-Accept: s3pPLMBiTxaQ9kYGzzhZRbK+xOo="))
            // 0x82 is the FIN bit plus the binary opcode.
            assertEquals(0x82, input.readUnsignedByte())
            // 126 means the mask bit is clear, as server frames are unmasked, and that the length
            // is in the next two bytes.
            assertEquals(126, input.readUnsignedByte())
            val payload = ByteArray(input.readUnsignedShort())
            input.readFully(payload)
            // Every byte k of the payload must equal k % 100, so each frame has to start at the
            // beginning of a ramp.
            assertArrayEquals(ByteArray(payload.size) { (it % 100).toByte() }, payload)
        }

        // Leaving the screen frees port 8080.
        controller!!.pause().stop().destroy()
        // Cleared so tearDown does not end the activity a second time.
        controller = null
        var open = canConnect()
        // Polls up to 20 more times, 100 ms apart (about 2 s), until a connect fails.
        for (i in 0 until 20) if (open) { Thread.sleep(100); open = canConnect() }
        assertFalse(open)
    }

    @Test
    fun cameraOffStopsFramesAndFlipOrOpenTurnsItBackOn() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(20)
                return size
            }
        })
        val b = open("门口").mViewBinding
        // Red must reach the snapshot first, so the camera is known to be running before it is
        // turned off.
        assertEquals(Color.RED, snapshotColor(Color.RED))

        b.btnClose.performClick()
        assertEquals(View.GONE, b.llCameraOn.visibility)
        assertEquals(View.VISIBLE, b.llCameraOff.visibility)
        // A green frame is sent while the camera is off; 300 ms later the snapshot must still hold
        // the last red frame.
        ProcessCameraProvider.sendFrame(frame(Color.GREEN))
        Thread.sleep(300)
        assertEquals(Color.RED, centre(get("/snapshot").second))

        // Flipping while off switches the camera (the other lens) back on, and the screen says so.
        b.btnFlip.performClick()
        assertEquals(View.VISIBLE, b.llCameraOn.visibility)
        assertEquals(View.GONE, b.llCameraOff.visibility)
        // Green now reaches the snapshot, so frames flow again after the flip.
        assertEquals(Color.GREEN, snapshotColor(Color.GREEN))

        b.btnClose.performClick()
        // Off, then on again with the open button; blue reaching the snapshot proves frames flow.
        b.btnOpen.performClick()
        assertEquals(View.VISIBLE, b.llCameraOn.visibility)
        assertEquals(View.GONE, b.llCameraOff.visibility)
        assertEquals(Color.BLUE, snapshotColor(Color.BLUE))
    }

    @Test
    fun permissionAnswers() {
        // Microphone refused: video only, with a notice.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        var activity = open("客厅")
        // Answers the last permission request with the camera granted and the microphone refused.
        answerPermissions(activity, true, false)
        assertEquals("未授予麦克风权限，仅推送视频", ShadowToast.getTextOfLatestToast())
        assertTrue(decodeQr((activity.mViewBinding.ivCode.drawable as BitmapDrawable).bitmap).startsWith("客厅,http://"))
        assertEquals(Color.RED, snapshotColor(Color.RED))
        // The first activity is ended here, because the next open replaces controller and tearDown
        // would only reach the second.
        controller!!.pause().stop().destroy()

        // Camera refused: nothing is served and no code is shown.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        activity = open("客厅")
        answerPermissions(activity, false, false)
        assertEquals("需要摄像头权限", ShadowToast.getTextOfLatestToast())
        // A null drawable means no QR bitmap was ever set on the view.
        assertNull(activity.mViewBinding.ivCode.drawable)
    }

    private fun answerPermissions(activity: CameraMainActivity, camera: Boolean, audio: Boolean) {
        // Robolectric keeps the activity's last requestPermissions call; its code and permissions
        // are fed back as if the user had answered.
        val request = shadowOf(activity).lastRequestedPermission
        val results = request.requestedPermissions.map {
            // 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED; any
            // permission other than these two is denied.
            if ((it == Manifest.permission.CAMERA && camera) || (it == Manifest.permission.RECORD_AUDIO && audio)) 0 else -1
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results.toIntArray())
        idle(300)
    }

    /** Sends frames of one colour until the snapshot shows it; returns the colour of the snapshot's centre. */
    private fun snapshotColor(color: Int): Int {
        var seen = 0
        // Up to 30 rounds, 100 ms apart (about 3 s); it returns as soon as a 200 snapshot has a
        // centre of the wanted colour.
        repeat(30) {
            ProcessCameraProvider.sendFrame(frame(color))
            Thread.sleep(100)
            val (head, body) = get("/snapshot")
            if (head.startsWith("HTTP/1.1 200")) {
                assertTrue(head, head.contains("Content-Type: image/jpeg"))
                seen = centre(body)
                if (seen == color) return seen
            }
        }
        // The last centre seen, or 0 if no snapshot ever answered 200. centre always returns an
        // opaque colour, so 0 cannot be mistaken for one.
        return seen
    }

    /**
     * A 64×48 bitmap of one colour, so the centre pixel holds that colour before JPEG compression.
     */
    private fun frame(color: Int): Bitmap =
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** The JPEG's centre pixel, rounded to pure colours. */
    private fun centre(jpeg: ByteArray): Int {
        val img = ImageIO.read(ByteArrayInputStream(jpeg))
        val c = img.getRGB(img.width / 2, img.height / 2)
        // Each channel is snapped at 127, so compression drift such as 254, 1, 0 still reads as
        // 255, 0, 0.
        fun ch(v: Int) = if (v > 127) 255 else 0
        // Color.rgb sets alpha to 255, so the result compares equal to Color.RED, Color.GREEN and
        // Color.BLUE.
        return Color.rgb(ch(c shr 16 and 0xff), ch(c shr 8 and 0xff), ch(c and 0xff))
    }

    private fun decodeQr(bitmap: Bitmap): String {
        val px = IntArray(bitmap.width * bitmap.height)
        // Copies the pixels as ARGB ints with a row stride of the width, the layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(px, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, px)
        // decode throws when it finds no code, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    private fun get(path: String): Pair<String, ByteArray> = Socket().use { s ->
        s.connect(InetSocketAddress("127.0.0.1", 8080), 2000)
        s.soTimeout = 5000
        // A minimal HTTP/1.1 request: the Host header is required, and no other headers are sent.
        s.getOutputStream().write("GET $path HTTP/1.1\r\nHost: x\r\n\r\n".toByteArray())
        val input = DataInputStream(s.getInputStream())
        val head = readHeaders(input)
        // readBytes reads to end of stream, so the body is everything the server sends until it
        // closes the socket.
        head to input.readBytes()
    }

    private fun readPart(input: DataInputStream): ByteArray {
        val part = readHeaders(input)
        assertTrue(part, part.contains("--frame\r\nContent-Type: image/jpeg"))
        // The part's Content-Length sets how many JPEG bytes follow its blank line; a part without
        // one throws on the !!.
        val jpeg = ByteArray(Regex("Content-Length: (\\d+)").find(part)!!.groupValues[1].toInt())
        input.readFully(jpeg)
        // Skips the CRLF that ends each part before the next boundary.
        input.readFully(ByteArray(2))
        return jpeg
    }

    private fun readHeaders(input: InputStream): String {
        val sb = StringBuilder()
        // Reads one byte at a time so that nothing past the blank line is consumed and the stream
        // stays at the start of the body.
        while (!sb.endsWith("\r\n\r\n")) {
            val c = input.read()
            // At end of stream, whatever was read so far is returned.
            if (c == -1) break
            sb.append(c.toChar())
        }
        // Each byte was stored as one char, so ISO-8859-1 rebuilds the raw bytes, which String
        // then decodes with the default charset.
        return String(sb.toString().toByteArray(Charsets.ISO_8859_1))
    }

    private fun canConnect(): Boolean = try {
        // Any failure, a refusal or a timeout after 1 s, counts as closed.
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", 8080), 1000) }
        true
    } catch (e: Exception) {
        false
    }

}
