package analyze

/** R8 name of ZXing's decode result (text, format, points). */
typealias ResultData = com.google.zxing.Result
