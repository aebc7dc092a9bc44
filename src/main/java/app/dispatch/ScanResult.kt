package app.dispatch

/** One decoded scan, handed to CameraScan.OnScanResultCallback. */
class ScanResult<T>(val data: T)
