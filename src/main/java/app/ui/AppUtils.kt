/*
 * Collects unrelated static helpers in the companion object of an abstract class: choosing a
 * signature-checked third-party activity, routing an ad adapter to a plugin or a default loader,
 * tag-prefixed logging, small numeric and combinatorial routines, reading a JSON list from MMKV,
 * loading circular images with Glide, sampling a BitMatrix through a perspective mapping, and
 * dispatching toasts. The companion fields are shared state: application must be assigned before
 * showToast, and loggingEnabled must be true before logDebug or logError write anything. Failures
 * caught in findThirdPartyIntent go through logThrowable to logError, so they are silent while
 * logging is off. countPatterns depends on binomialCoefficient for every term it adds.
 */
package app.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.widget.ImageView
import app.rules.PackageRules
import app.util.CommonUtils
import com.Yx2l8R.pMBu6.pMBu6.pMBu6.pMBu6.g
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.zxing.NotFoundException
import com.google.zxing.common.BitMatrix
import com.hjq.toast.ToastParams
import com.hjq.toast.config.IToastStrategy
import com.hjq.toast.config.IToastStyle
import com.garbevo.langjing.R
import com.garbevo.langjing.bean.TimeManageBean
import com.garbevo.langjing.utils.MmkvUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.tencent.mmkv.MMKV
import com.ixvivan.common.utils.GlideUtils
import org.koin.java.KoinJavaComponent
import java.io.File
import java.util.function.Function
import kotlin.NoWhenBranchMatchedException

/**
 * Only the companion object carries behaviour; the two open members are no-op hooks for
 * subclasses.
 */
abstract class AppUtils {

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun bindFloatingButton(handle: FloatingActionButton) {
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun placeHandle() {
    }

    companion object {
        /**
         * Must be non-null before showToast runs, or its checkNotNull throws
         * IllegalStateException.
         */
        @JvmField
        var application: Application? = null

        /**
         * Copied into any ToastParams whose strategy is null; if both are null, showToast fails on
         * its non-null assertion.
         */
        @JvmField
        var toastStrategy: IToastStrategy? = null

        /**
         * Copied into any ToastParams whose style is null.
         */
        @JvmField
        var toastStyle: IToastStyle? = null

        /**
         * Created on the first showToast that needs an interceptor and then reused for every later
         * message without one.
         */
        @JvmField
        var toastInterceptor: com.google.gson.internal.b? = null

        @JvmField
        var loggingOverride: Boolean? = null

        /**
         * Gates logDebug and logError, and through logError also logThrowable; while false they
         * return before building any string.
         */
        @JvmField
        var loggingEnabled: Boolean = false

        /**
         * Queries activities for an Intent built from a decoded action string, keeps those whose
         * required permission is held, whose package signature MD5 matches a PackageRules regex
         * and which are not this app, then returns the first kept intent whose package matches the
         * earliest key of packages. The map's values are not read. Any Throwable is logged and
         * yields null, as does an empty query result.
         */
        @JvmStatic
        fun findThirdPartyIntent(
            activity: Activity,
            packages: LinkedHashMap<String, Any?>,
            useAltScheme: Boolean,
        ): Intent? {
            // useAltScheme only chooses which encoded string is decoded into the Intent action.
            val string: String
            if (useAltScheme) {
                string = ""
            } else {
                string = ""
            }
            val defaultPayload = CommonUtils.base64Decode(string)
            val context = activity
            val matches = context.packageManager.queryIntentActivities(
                Intent(defaultPayload), PackageManager.GET_INTENT_FILTERS
            )
            // An empty or null result returns early, so PackageRules and signatures are not
            // consulted.
            if (matches == null || matches.isEmpty()) {
                return null
            }
            val results = ArrayList<Intent>()

            try {
                for (candidate in matches) {
                    val info = candidate.activityInfo
                    // An activity that declares a permission this process lacks is skipped, since
                    // launching it would be refused.
                    val permission = info.permission
                    val candidateIntent = Intent(defaultPayload)
                    candidateIntent.setClassName(info.packageName, info.name)
                    candidateIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    if (!TextUtils.isEmpty(permission)
                        && context.checkCallingOrSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        continue
                    }
                    // The component was set from the resolved activity two lines up, so the
                    // non-null assertion holds here.
                    val pkg: String = candidateIntent.component!!.packageName
                    if (TextUtils.isEmpty(pkg)) {
                        continue
                    }
                    val rules = PackageRules.rules
                    // Packages with no readable signature are dropped before any rule is tried.
                    val signature = CommonUtils.getSignatureMd5(context, pkg)
                    if (TextUtils.isEmpty(signature)) {
                        continue
                    }
                    // Accept only packages whose name pattern and signature both match a known rule
                    for (pattern in rules.keys) {
                        // Each rule key is a full-match regex; the first key that matches the
                        // package and whose value equals the MD5 settles that candidate, and the
                        // break stops further keys.
                        if (pkg.matches(Regex(pattern)) && signature == rules[pattern]) {
                            // A match from this app's own package is accepted as a rule hit but
                            // never returned.
                            if (context.packageName != candidateIntent.component!!.packageName) {
                                results.add(candidateIntent)
                            }
                            break
                        }
                    }
                }
                // The order of the given packages decides which candidate is preferred
                for (scheme in packages.keys) {
                    // Packages keys are the outer loop, so for keys ["a.*", "b.*"] a kept "b.x"
                    // intent loses to a later "a.y" one.
                    for (candidateIntent in results) {
                        val candidateComponent = candidateIntent.component!!.packageName
                        if (!TextUtils.isEmpty(candidateComponent)
                            && candidateComponent.matches(Regex(scheme))
                        ) {
                            return candidateIntent
                        }
                    }
                }
            } catch (t: Throwable) {
                // Reaches logcat only while loggingEnabled is true.
                logThrowable(t)
            }
            return null
        }

        /**
         * Reads load_type and load_can_log from the config's extraObject; for the plugin load type
         * with a non-null callback and context, hands a keyed SparseArray to the callback,
         * otherwise calls loaderCallback.useOriginLoader(). Exactly one of the two paths runs.
         */
        @JvmStatic
        fun configureAdLoader(
            context: Context?,
            config: MediationAdSlotValueSet?,
            callback: Function<SparseArray<Any?>, *>?,
            adapter: AdnAdapterBaseFunction?,
            loaderCallback: g.a
        ) {
            // A missing config or extraObject yields an empty load type, which never matches the
            // plugin value.
            val loadType = if (
                config != null &&
                config.extraObject != null
            ) {
                // A non-String value under this key fails the cast with ClassCastException.
                config.extraObject["load_type"] as String?
            } else {
                ""
            }
            val isPluginLoadType = TextUtils.equals(loadType, "load_plugin_gdt_adapter_v2")
            // Both the exact load type and a callback are needed; a matching type without callback
            // falls back to the origin loader.
            val usePluginLoader = isPluginLoadType && callback != null
            var canLog: Any? = false
            if (config != null && config.extraObject != null) {
                canLog = config.extraObject["load_can_log"]
            }
            // Only a Boolean true enables debug; a missing key, a string "true" or any other type
            // turns it off, so each call overwrites the flag.
            CommonUtils.debugEnabled = canLog is Boolean && canLog
            var applied = false

            if (usePluginLoader) {
                if (context != null && callback != null) {
                    callback.apply(
                        SparseArray<Any?>().apply {
                            put(-99999987, 20000)
                            put(-99999985, null)
                            // A bridge wrapper is unwrapped so the callback receives its bridge
                            // rather than the wrapper.
                            put(
                                10010,
                                if (adapter is AdnAdapterBridgeWrapper) adapter.bridge else adapter
                            )
                            put(10011, "")
                            put(10000, context)
                        }
                    )
                    applied = true
                }
            }

            // Covers both the non-plugin case and the plugin case with a null context, where
            // applied stays false.
            if (!usePluginLoader || !applied) {
                loaderCallback.useOriginLoader()
            }
        }

        /**
         * Tag becomes "oauth_" plus tag; parts are joined by arrayToString.
         */
        @JvmStatic
        fun logDebug(tag: String, vararg parts: Any?) {
            if (!loggingEnabled) {
                return
            }
            Log.d("oauth_" + tag, arrayToString(tag, parts))
        }

        /**
         * Throwables in parts are rendered as full stack traces by arrayToString, so the trace is
         * logged when logging is on.
         */
        @JvmStatic
        fun logThrowable(throwable: Throwable) {
            logError("oauth_", throwable)
        }

        /**
         * Builds a frame with class "_COROUTINE." plus message and method "_", borrowing file name
         * and line from the exception's first frame; an exception with an empty stack trace throws
         * ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun buildCoroutineTrace(message: String, exception: Exception): StackTraceElement {
            val stackTrace = exception.stackTrace
            val first = stackTrace[0]
            return StackTraceElement(
                "_COROUTINE.".plus(message),
                "_", first.fileName, first.lineNumber
            )
        }

        // Deletes the contents of a directory; the directory itself is kept
        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            // A plain file or missing path returns false without deleting anything.
            if (!file.isDirectory) {
                return false
            }
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    // The call resolves to Kotlin's File.deleteRecursively extension, so each
                    // child subtree is removed; the first child that fails stops the loop with
                    // false, leaving later children in place.
                    if (!child.deleteRecursively()) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Returns C(coefficient, value), dividing while multiplying so the running product stays
         * smaller; products are Int, so large inputs can overflow.
         */
        @JvmStatic
        fun binomialCoefficient(coefficient: Int, value: Int): Int {
            var n = coefficient
            var minDenominator = coefficient - value
            var maxDenominator = value
            // Swaps so minDenominator is the smaller of value and coefficient minus value; for
            // C(5,2) this gives min 2 and max 3.
            if (minDenominator > maxDenominator) {
                minDenominator = value
                maxDenominator = coefficient - value
            }
            var result = 1
            var divisor = 1
            // Multiplies coefficient down to maxDenominator + 1 and divides by 1, 2, ... up to
            // minDenominator along the way; for C(5,2): 5/1 = 5, then 5*4 = 20, 20/2 = 10.
            while (n > maxDenominator) {
                result *= n
                if (divisor <= minDenominator) {
                    result /= divisor
                    divisor++
                }
                n--
            }
            // Any divisors not used in the first loop are applied here; the product of k
            // consecutive integers is divisible by k!, so each division is exact.
            while (divisor <= minDenominator) {
                result /= divisor
                divisor++
            }
            return result
        }

        /**
         * Interpolates each ARGB channel separately between start and end, with the ratio taken
         * from CommonUtils.clampFraction.
         */
        @JvmStatic
        fun blendColors(fraction: Float, start: Int, end: Int): Int {
            val ratio = CommonUtils.clampFraction(fraction)
            val startAlpha = Color.alpha(start)
            // Truncates toward zero; blending alpha 0 to 255 at 0.5 gives 127.5 truncated to 127.
            val alpha = ((Color.alpha(end) - startAlpha) * ratio).toInt() + startAlpha
            val startRed = Color.red(start)
            val red = ((Color.red(end) - startRed) * ratio).toInt() + startRed
            val startGreen = Color.green(start)
            val green = ((Color.green(end) - startGreen) * ratio).toInt() + startGreen
            val startBlue = Color.blue(start)
            return Color.argb(
                alpha,
                red,
                green,
                ((Color.blue(end) - startBlue) * ratio).toInt() + startBlue
            )
        }

        /**
         * Same gating and tag prefix as logDebug, but written at error level.
         */
        @JvmStatic
        fun logError(tag: String, vararg parts: Any?) {
            if (!loggingEnabled) {
                return
            }

            Log.e(
                "oauth_" + tag,
                arrayToString(
                    tag,
                    parts
                )
            )
        }

        /**
         * Math.hypot avoids overflow in squaring; from (0,0) to (3,4) the result is 5.
         */
        @JvmStatic
        fun distance(aX: Float, aY: Float, bX: Float, bY: Float): Float {
            return Math.hypot((bX - aX).toDouble(), (bY - aY).toDouble()).toFloat()
        }

        /**
         * Joins non-null parts with "|", rendering Throwables as stack traces; ["a", null, 3]
         * gives "a|3". An element whose toString throws is skipped.
         */
        @JvmStatic
        fun arrayToString(tag: String, parts: Array<out Any?>?): String {
            try {
                // A null array fails this assertion and is reported through the outer catch,
                // returning the fixed fallback text.
                if (parts!!.size == 0) {
                    return ""
                }
                val builder = StringBuffer()
                val length = parts.size
                for (index in 0..<length) {
                    val value = parts[index]
                    if (value == null) continue

                    // The separator depends on the element's index, not on whether text was
                    // already appended.
                    if (index != 0) builder.append("|")
                    try {
                        if (value is Throwable) {
                            builder.append(Log.getStackTraceString(value))
                        } else {
                            builder.append(value.toString())
                        }
                    } catch (ignored: Exception) {
                    }
                }

                return builder.toString()
            } catch (throwable: Throwable) {
                Log.e(
                    tag, "converArrayToString t: " + throwable.toString()
                )
                return "converArrayToString null"
            }
        }

        /**
         * Sums binomial terms over bandWidths, element by element, using extraLongRunnings as the
         * width limit and canSkipRows to subtract extra terms; every term comes from
         * binomialCoefficient.
         */
        @JvmStatic
        fun countPatterns(
            extraLongRunnings: Int,
            bandWidths: IntArray,
            canSkipRows: Boolean,
        ): Int {
            // Starts as the total width and shrinks by each element's final j after its inner
            // loop.
            var minLength = bandWidths.sum()

            val elementCount = bandWidths.size

            var bar = 0
            var result = 0
            var patternBits = 0
            while (bar < elementCount - 1) {
                // The current element's bit is set before its inner loop and cleared after each
                // inner step.
                val bit = 1 shl bar
                patternBits = patternBits or bit
                var j = 1
                while (j < bandWidths[bar]) {
                    val remainingWidth = minLength - j
                    val remainingPatterns = elementCount - bar
                    // Number of ways to spread the remaining width over the remaining elements,
                    // before the corrections below.
                    var sub = binomialCoefficient(remainingWidth - 1, remainingPatterns - 2)
                    // Only when canSkipRows is set and no bit is set in patternBits is the extra
                    // count subtracted, and only if enough width remains.
                    if (canSkipRows && patternBits == 0) {
                        if (remainingWidth - (remainingPatterns - 1) >= remainingPatterns - 1) {
                            sub -= binomialCoefficient(
                                remainingWidth - remainingPatterns,
                                remainingPatterns - 2,
                            )
                        }
                    }
                    // With more than two elements left, subtracts the arrangements in which one
                    // element would exceed extraLongRunnings, weighted by the number of elements
                    // after this one.
                    if (remainingPatterns - 1 > 1) {
                        var subtract = 0
                        var row2 = remainingWidth - (remainingPatterns - 2)
                        while (row2 > extraLongRunnings) {
                            subtract += binomialCoefficient(
                                remainingWidth - row2 - 1,
                                remainingPatterns - 3,
                            )
                            row2--
                        }
                        // Each subtracted arrangement is counted once per later element, hence the
                        // multiplication.
                        sub -= subtract * (elementCount - 1 - bar)
                    } else if (remainingWidth > extraLongRunnings) {
                        sub--
                    }
                    result += sub
                    j++
                    patternBits = patternBits and bit.inv()
                }
                // The inner loop ends with j equal to bandWidths[bar], so the full width of this
                // element leaves the remaining total.
                minLength -= j
                bar++
            }
            return result
        }

        /**
         * Reads the "param_time_manage" string from MMKV and parses it with the Koin-provided
         * Moshi; a missing, blank, unparsable or null-parsing value yields a new empty list.
         */
        @JvmStatic
        @OptIn(ExperimentalStdlibApi::class)
        fun loadTimeManageBeans(): ArrayList<TimeManageBean> {
            val mmkv: MMKV = MmkvUtils.getInstance().mmkv
            var parsed: ArrayList<TimeManageBean>? = null
            val string = mmkv.decodeString(
                "param_time_manage",
                null
            )
            if (string != null) {
                // Trimming first lets surrounding whitespace not break the quote check below.
                var cleaned = string.trim()
                if (cleaned.isNotEmpty()) {
                    try {
                        val moshi = KoinJavaComponent.get<Moshi>(Moshi::class.java)
                        // The value may be stored as a quoted string with escaped quotes inside
                        if (cleaned.startsWith("\"") && cleaned.endsWith("\"")) {
                            cleaned = cleaned.substring(1, cleaned.length - 1)
                                .replace("\\\"", "\"")
                        }

                        // For a stored "[{\"k\":1}]" the stripped text [{"k":1}] is what reaches
                        // Moshi.
                        parsed = moshi.adapter<ArrayList<TimeManageBean>>().fromJson(cleaned)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Parse exceptions are printed and leave parsed null, which falls through to the
                // empty list.
                if (parsed != null) {
                    return parsed
                }
            }
            return ArrayList()
        }

        /**
         * Not clamped: fraction 0.25 between 0 and 8 gives 2, and fraction 1.5 extrapolates to 12.
         */
        @JvmStatic
        fun lerp(start: Float, end: Float, fraction: Float): Float {
            return fraction * end + (1.0f - fraction) * start
        }

        /**
         * Loads source into view with a scale transform and a circle crop, using the placeholder
         * drawable as thumbnail, as error image and as the model when source is null or an empty
         * String.
         */
        @JvmStatic
        fun loadImageInto(
            view: ImageView,
            source: Any?,
        ) {
            // The branch is picked by the ordinal of GlideUtils.ScaleType.CENTER_CROP, with
            // ordinals 0 to 3 mapped to CenterCrop, CenterInside, FitCenter and no scaling.
            val scaleTransformation: BitmapTransformation? =
                when (GlideUtils.ScaleType.CENTER_CROP.ordinal) {
                    0 -> CenterCrop()
                    1 -> CenterInside()
                    2 -> FitCenter()
                    3 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
            val circleCrop = CircleCrop()
            val context = view.context
            // Glide refuses to start a load for a destroyed Activity, so the call returns first if
            // its Activity is finishing or destroyed.
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) {
                    return
                }
            }
            val transformations = ArrayList<Transformation<Bitmap>>()
            if (scaleTransformation != null) {
                transformations.add(scaleTransformation)
            }
            // The circle crop is always added, so the list has one or two entries and the empty
            // case below is not reached.
            transformations.add(circleCrop)
            // With a scale transform present both are combined in MultiTransformation, scale
            // first, then circle crop.
            val transformation: Transformation<Bitmap>? = when (transformations.size) {
                0 -> null
                1 -> transformations[0]
                else -> MultiTransformation(transformations)
            }
            val requestManager = Glide.with(view.context)
            var placeholderRequest = requestManager.load(R.drawable.background_image_load_place)
            if (transformation != null) {
                placeholderRequest = placeholderRequest.transform(transformation)
            }
            // A blank String counts as absent, so the placeholder is loaded instead of a failing
            // empty path.
            val model: Any =
                if (source == null || (source is String && source.isEmpty())) {
                    R.drawable.background_image_load_place
                } else {
                    source
                }
            // The placeholder request carries the same transformation, so thumbnail and error
            // images are also circular.
            var request = requestManager.load(model)
                .thumbnail(placeholderRequest)
                .error(placeholderRequest)
            if (transformation != null) {
                request = request.transform(transformation)
            }
            request.into(view)
        }

        /**
         * Samples a dimensionX by dimensionY grid from image, mapping each cell centre through
         * transform and setting a bit wherever the mapped pixel is set; mapped points off the
         * image throw NotFoundException.
         */
        @JvmStatic
        @Throws(NotFoundException::class)
        fun sampleGrid(
            image: BitMatrix,
            dimensionX: Int,
            dimensionY: Int,
            transform: J1.PerspectiveTransform
        ): BitMatrix {
            // A zero or negative size throws before any allocation.
            if (dimensionX <= 0 || dimensionY <= 0) {
                throw NotFoundException.getNotFoundInstance()
            }
            val bits = BitMatrix(dimensionX, dimensionY)
            val max = 2 * dimensionX
            val points = FloatArray(max)

            for (y in 0 until dimensionY) {
                // Adding 0.5 samples at the middle of each cell, not its corner.
                val iValue = y.toFloat() + 0.5f

                var x = 0
                while (x < max) {
                    // Points hold x,y pairs, so pair index x/2 is the column; for dimensionX 3 the
                    // x values are 0.5, 1.5, 2.5.
                    points[x] = (x / 2) + 0.5f
                    points[x + 1] = iValue
                    x += 2
                }

                // Apply the perspective transform to every point
                val length = max - 1
                var offset = 0
                while (offset < length) {
                    val pointX = points[offset]
                    val pointY = points[offset + 1]
                    // Each pair maps to ((a11 x + a21 y + a31) / d, (a12 x + a22 y + a32) / d)
                    // with d = a13 x + a23 y + a33, computed in place.
                    val denominator = transform.a23 * pointY + transform.a13 * pointX + transform.a33
                    points[offset] = (transform.a21 * pointY + transform.a11 * pointX + transform.a31) / denominator
                    points[offset + 1] = (transform.a22 * pointY + transform.a12 * pointX + transform.a32) / denominator
                    offset += 2
                }

                val width = image.width
                val height = image.height

                // Move endpoints lying just outside the image back onto its border
                var ok = true
                var i = 0
                while (i < length && ok) {
                    val px = points[i].toInt()
                    val py = points[i + 1].toInt()
                    // toInt truncates toward zero, so a coordinate in (-2, width + 1) passes;
                    // anything further out throws at once.
                    if (px < -1 || px > width || py < -1 || py > height) {
                        throw NotFoundException.getNotFoundInstance()
                    }
                    ok = false
                    // Only a coordinate one pixel outside is pulled onto the border, so with width
                    // 32 an x of 32.7 becomes 31.0.
                    if (px == -1) {
                        points[i] = 0.0f
                        ok = true
                    } else if (px == width) {
                        points[i] = (width - 1).toFloat()
                        ok = true
                    }
                    if (py == -1) {
                        points[i + 1] = 0.0f
                        ok = true
                    } else if (py == height) {
                        points[i + 1] = (height - 1).toFloat()
                        ok = true
                    }
                    i += 2
                }

                ok = true
                // Repeats the nudge from the last pair inward, stopping at the first pair that
                // needed no adjustment.
                var j = max - 2
                while (j >= 0 && ok) {
                    val px = points[j].toInt()
                    val py = points[j + 1].toInt()
                    if (px < -1 || px > width || py < -1 || py > height) {
                        throw NotFoundException.getNotFoundInstance()
                    }
                    ok = false
                    if (px == -1) {
                        points[j] = 0.0f
                        ok = true
                    } else if (px == width) {
                        points[j] = (width - 1).toFloat()
                        ok = true
                    }
                    if (py == -1) {
                        points[j + 1] = 0.0f
                        ok = true
                    } else if (py == height) {
                        points[j + 1] = (height - 1).toFloat()
                        ok = true
                    }
                    j -= 2
                }

                // Points that still fall outside the image mean the grid cannot be sampled
                var l = 0
                while (l < max) {
                    try {
                        if (image.get(points[l].toInt(), points[l + 1].toInt())) {
                            // The bit goes to column l/2 of row y, matching the pair layout set up
                            // above.
                            bits.set(l / 2, y)
                        }
                    } catch (aioobe: ArrayIndexOutOfBoundsException) {
                        throw NotFoundException.getNotFoundInstance()
                    }
                    l += 2
                }
            }
            return bits
        }

        /**
         * Fills strategy, interceptor and style from the companion defaults when unset, lets the
         * interceptor veto the message, derives duration when it is -1, then hands the message to
         * its strategy.
         */
        @JvmStatic
        fun showToast(message: ToastParams) {
            // application must be assigned first; otherwise IllegalStateException with this
            // message.
            checkNotNull(application) { "Toaster has not been initialized" }
            val text = message.text
            if (text == null || text.length == 0) {
                return
            }
            if (message.strategy == null) {
                message.strategy = toastStrategy
            }
            // The interceptor is filled before the non-null assertion below relies on it.
            if (message.interceptor == null) {
                if (toastInterceptor == null) {
                    toastInterceptor = com.google.gson.internal.b(9)
                }
                message.interceptor = toastInterceptor
            }
            if (message.style == null) {
                message.style = toastStyle
            }
            // A true result from the interceptor drops the message without showing it.
            if (message.interceptor!!.intercept(message)) return
            // -1 marks a duration to compute; the strategy derives it from the text, which is
            // known non-empty here.
            if (message.duration == -1) {
                message.duration = message.strategy!!.computeShowDuration(
                    message.text!!
                )
            }
            message.strategy!!.showToast(message)
        }
    }
}
