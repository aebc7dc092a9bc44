/*
 * Stateless static helpers, each wrapping a short fixed sequence of calls: building text for log
 * lines, making small maps, layout params and qualified names, and mixing an int with a string
 * hash. Helpers that take a caller's StringBuilder append to it in place, so the caller sees the
 * added text afterwards. Helpers that build their own string do not touch their inputs. No state
 * is shared between methods and no call order is required. The file-level suppression lets this
 * code use declarations that would otherwise be invisible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.bytedance.msdk.adapter.baidu

import android.os.Parcelable
import android.util.Log
import android.util.SparseArray
import android.widget.RelativeLayout
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo
import com.kwad.sdk.core.d.c_2
import com.kwad.sdk.i_2
import com.umeng.commonsdk.debug.UMLogUtils
import com.umeng.commonsdk.debug.UMRTLog
import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlinx.coroutines.flow.noImpl
import app.util.CommonUtils

object a_2 {
    @JvmStatic
    fun A(sb: StringBuilder, part1: String, part2: String, part3: String, part4: String) {
        // Appends the four parts in argument order to the caller's builder and returns nothing.
        sb.append(part1).append(part2).append(part3).append(part4)
    }

    @JvmStatic
    fun B(e: Throwable, sb: StringBuilder, tag: String) {
        // A null message is appended as the text "null" rather than skipped.
        sb.append(e.message)
        UMRTLog.e(tag, sb.toString())
    }

    @JvmStatic
    fun C(
        property: Flags.BooleanFlagField,
        isValidFlag: Int,
        obj: String,
    ): Boolean {
        // Reads the single boolean bit that this field describes out of the packed flags int.
        return property[isValidFlag]
    }

    @JvmStatic
    fun D(prefix: String, map: Map<*, *>) {
        MediationApiLog.i(StringBuilder(prefix).append(map).toString())
    }

    @JvmStatic
    fun a(className: Int, multiplier: Int, methodName: String): Int {
        // Int arithmetic wraps on overflow; for example, className 1, methodName "a" (hash 97) and
        // multiplier 31 give (1 + 97) * 31 = 3038.
        return (className + methodName.hashCode()) * multiplier
    }

    @JvmStatic
    fun b(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
        // The one-argument addRule only sets parent-relative rules, so rules that need an anchor
        // view cannot be set through this helper.
        return RelativeLayout.LayoutParams(width, height).also { it.addRule(rule) }
    }

    @JvmStatic
    fun c(status: Int): SplashMonitorInfo {
        return SplashMonitorInfo().setStatus(status)
    }

    @JvmStatic
    fun d(value: Int, result: Int, className: String): Int? {
        // value is only logged; result is returned unchanged, so the nullable return is never null
        // here.
        CommonUtils.logDebugMessage(StringBuilder(className).append(value).toString())
        return result
    }

    @JvmStatic
    fun e(
        name: String,
        path: StringBuilder,
    ): String {
        // Appends to the caller's path builder in place and returns the whole accumulated text.
        return path.append(UMLogUtils.makeUrl(name)).toString()
    }

    @JvmStatic
    fun f(sb: StringBuilder, v: String): String {
        sb.append(i_2.EU()).append(v)
        return sb.toString()
    }

    @JvmStatic
    fun g(TAG: ReflectionFactory, clazz: Class<*>, sb: StringBuilder): String {
        // Appends the KClass's string form to the caller's builder.
        sb.append(TAG.getOrCreateKotlinClass(clazz))
        return sb.toString()
    }

    @JvmStatic
    fun h(
        prefix: String,
        marker: SimpleTypeMarker,
        suffix: String,
    ): StringBuilder {
        return StringBuilder(prefix).append(marker).append(suffix)
    }

    @JvmStatic
    fun i(key: String, value: String): HashMap<String, String> {
        return hashMapOf(key to value)
    }

    @JvmStatic
    fun j(): KotlinNothingValueException {
        // noImpl returns Nothing, so this method never completes normally and never produces its
        // declared return value.
        noImpl()
    }

    @JvmStatic
    fun k(name: String, canonicalName: FqName, className: String): FqName {
        // Returns canonicalName extended by one segment; for example, a.b with name c gives a.b.c.
        return canonicalName.child(Name.identifier(name))
    }

    @JvmStatic
    fun l(id: Int, fragments: SparseArray<Any>, i: Int, i2: Int, i3: Int) {
        // Stores id under key i and i2 under key i3; if i equals i3, the second put overwrites the
        // first.
        fragments.put(i, id)
        fragments.put(i3, i2)
    }

    @JvmStatic
    fun m(id: Int, fragments: SparseArray<Any>, i: Int, i2: Int, clazz: Class<*>) {
        fragments.put(i, id)
        fragments.put(i2, clazz)
    }

    @JvmStatic
    fun n(id: Int, sb: StringBuilder, TAG2: String) {
        // Hex has no prefix or padding: 255 becomes "ff", and -1 becomes "ffffffff".
        sb.append(Integer.toHexString(id))
        c_2.d(TAG2, sb.toString())
    }

    @JvmStatic
    fun o(fragmentState: Parcelable?) {
        // Any non-null state throws; null returns without effect.
        if (fragmentState != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun p(prefix: String, value: Int, tag: String) {
        c_2.d(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun q(className: String, methodName: Boolean?) {
        // A null Boolean is interpolated as "null".
        CommonUtils.logDebugMessage("$className$methodName")
    }

    @JvmStatic
    fun r(className: String, methodName: Exception, tag: String) {
        Log.e(tag, StringBuilder(className).append(methodName).toString())
    }

    @JvmStatic
    fun s(className: String, methodName: String) {
        CommonUtils.logDebugMessage("$className$methodName")
    }

    @JvmStatic
    fun t(prefix: String, suffix: String, tag: String) {
        c_2.d(tag, "$prefix$suffix")
    }

    @JvmStatic
    fun u(
        prefix: String,
        suffix: String,
        TAG2: String,
        flag: Boolean,
    ) {
        // The order is prefix, flag, suffix, then TAG2, so the flag sits before the suffix.
        com.bytedance.msdk.adapter.baidu.base.utils.MediationApiLog.i(StringBuilder(prefix).append(flag).append(suffix).append(TAG2).toString())
    }

    @JvmStatic
    fun v(prefix: String, tag: String, exception: Throwable) {
        Log.e(tag, StringBuilder(prefix).append(exception).toString())
    }

    @JvmStatic
    fun w(prefix: String, tag: String, value: Boolean) {
        c_2.d(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun x(prefix: String, map: Map<*, *>) {
        CommonUtils.logDebugMessage("$prefix$map")
    }

    @JvmStatic
    fun y(sb: StringBuilder, value: Int, tag: String) {
        sb.append(value)
        c_2.d(tag, sb.toString())
    }

    @JvmStatic
    fun z(sb: StringBuilder, tag: String, TAG2: String) {
        // tag is appended as message text, while TAG2 is the tag passed to the logger.
        sb.append(tag)
        c_2.d(TAG2, sb.toString())
    }
}
