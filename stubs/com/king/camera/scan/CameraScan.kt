// Stand-in for camera-scan's CameraScan (com.king.camera.scan): the result callback, whose result is the
// app's own app.dispatch.ScanResult.
package com.king.camera.scan

import app.dispatch.ScanResult

abstract class CameraScan {
    interface OnScanResultCallback<T> {
        fun onScanResultCallback(result: ScanResult<T>)
    }
}
