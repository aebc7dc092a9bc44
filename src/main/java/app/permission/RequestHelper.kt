/*
 * Serves unrelated jobs picked by its constructor: kind 3 forwards permission results to a
 * PermissionFragment, kind 1 wraps a Fragment or Context to launch activities, kind 2 holds
 * barcode codeword columns, and kind 0 holds maps and a logging level. contextObj, args,
 * requestCode and callBackObj take a different type for each kind, and each method casts them, so
 * calling a method on the wrong kind throws ClassCastException. For launching, buildArgs and
 * launchFragment fill args before startActivityFor builds the Intent.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.CommonUtils
import barcode.BarcodeBounds
import barcode.CodewordInfo
import barcode.IndicatorColumn
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.PermissionUtils
import com.ixvivan.common.base.FragmentContainActivity
import com.ixvivan.common.net.intercept.logging.LoggingInterceptor.Level
import com.ixvivan.common.utils.MyLog
import detect.DetectionResultColumn
import event.EventMessage
import java.io.Serializable
import java.security.InvalidParameterException
import java.util.Arrays
import java.util.Formatter
import kotlin.io.use
import kotlin.math.max

class RequestHelper : OnPermissionCallback {
    val kind: Int
    val contextObj: Any?
    var args: Cloneable? = null
    /**
     * Kind 1 adds it as Intent flags, kind 2 stores the column count in it, and kind 3 passes it
     * back with the permission results.
     */
    var requestCode: Int = 0
    var callBackObj: Any? = null

    constructor(contextObj: Any?) {
        kind = 1
        this.contextObj = contextObj
    }

    constructor(metadata: CodewordInfo, bounds: BarcodeBounds) {
        kind = 2
        contextObj = metadata
        requestCode = metadata.columnCount
        callBackObj = bounds
        // Two slots more than columnCount, because toString reads columns 0 through requestCode +
        // 1; a columnCount of 3 gives 5 slots.
        args = arrayOfNulls<DetectionResultColumn>(requestCode + 2)
    }

    constructor() {
        kind = 0
        contextObj = HashMap<Any?, Any?>()
        args = HashMap<Any?, Any?>()
        requestCode = 4
        callBackObj = Level.BASIC
    }

    constructor(callBackObj: EventMessage, permissions: ArrayList<*>, requestCode: Int, deniedPermissions: ArrayList<*>) {
        kind = 3
        this.callBackObj = callBackObj
        contextObj = permissions
        this.requestCode = requestCode
        args = deniedPermissions
    }

    /**
     * Results are forwarded only while the fragment is added. Each permission maps to
     * PERMISSION_DENIED when PermissionUtils.containsPermission matches it against the denied list,
     * and to PERMISSION_GRANTED otherwise.
     */
    override fun onDenied(permissions: ArrayList<*>?, doNotAskAgain: Boolean) {
        if (((callBackObj as EventMessage).fragment as PermissionFragment).isAdded) {
            // The stored list is reported, not the permissions argument. Example: stored [A, B]
            // with denied [B] gives [PERMISSION_GRANTED, PERMISSION_DENIED].
            val grantResults = IntArray((contextObj as ArrayList<String>).size)
            for (i3 in (contextObj as ArrayList<String>).indices) {
                grantResults[i3] = if (PermissionUtils.containsPermission((contextObj as ArrayList<String>)[i3], args as ArrayList<String>)) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
            }
            ((callBackObj as EventMessage).fragment as PermissionFragment).onRequestPermissionsResult(requestCode, (contextObj as ArrayList<String>).toTypedArray<String>(), grantResults)
        }
    }

    /**
     * Runs only when allGranted is true, and then reports every permission as PERMISSION_GRANTED.
     */
    override fun onGranted(permissions: ArrayList<*>?, allGranted: Boolean) {
        if (allGranted && ((callBackObj as EventMessage).fragment as PermissionFragment).isAdded) {
            val grantResults = IntArray((contextObj as ArrayList<String>).size)
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED)
            ((callBackObj as EventMessage).fragment as PermissionFragment).onRequestPermissionsResult(requestCode, (contextObj as ArrayList<String>).toTypedArray<String>(), grantResults)
        }
    }

    /**
     * Edits the column's codewords in place, and a null column changes nothing.
     */
    fun resolveSpans(tiledCache: DetectionResultColumn?) {
        if (tiledCache != null) {
            val adHelper = tiledCache as IndicatorColumn
            val spansList = adHelper.codewords
            for (span in spansList) {
                span?.syncRowNumber()
            }
            val target = contextObj as CodewordInfo
            adHelper.discardInvalid(spansList, target)

            val ck = adHelper.bounds
            val isReverseLayout = adHelper.isLeft
            // isLeft selects the left corners, otherwise the right ones; the loop below covers
            // startPos up to but not including endPos.
            val startEdge = if (isReverseLayout) ck.topLeft else ck.topRight
            val endEdge = if (isReverseLayout) ck.bottomLeft else ck.bottomRight
            val startPos = adHelper.indexOfRow(startEdge.y.toInt())
            val endPos = adHelper.indexOfRow(endEdge.y.toInt())

            // Drops entries whose row numbers do not fit the ascending row sequence
            var prevSpan = -1
            var ascendingCount = 1
            var gap = 0
            for (i1 in startPos until endPos) {
                val span = spansList[i1]
                if (span != null) {
                    var diff = span.row - prevSpan
                    if (diff == 0) {
                        gap++
                    } else if (diff == 1) {
                        ascendingCount = max(ascendingCount, gap)
                        prevSpan = span.row
                        gap = 1
                    } else if (diff < 0 || span.row >= target.row || diff > i1) {
                        spansList[i1] = null
                    } else {
                        // With ascendingCount 4, a jump of 2 is scaled to 4.
                        val abs = ascendingCount
                        if (abs > 2) {
                            diff *= (abs - 2)
                        }
                        // A jump is kept only if the diff slots before i1 are all null. Example:
                        // row 3 accepted at index 4 and row 5 at index 7 give diff 2; slots 6 and
                        // 5 are null, so row 5 stays. The same row at index 5 finds slot 4 filled
                        // and is cleared.
                        var needsMove = diff >= i1
                        var i2 = 1
                        while (i2 <= diff && !needsMove) {
                            needsMove = spansList[i1 - i2] != null
                            i2++
                        }
                        if (needsMove) {
                            spansList[i1] = null
                        } else {
                            prevSpan = span.row
                            gap = 1
                        }
                    }
                }
            }
        }
    }

    /**
     * A Fragment supplies its activity, so a detached fragment throws InvalidParameterException
     * like an unsupported contextObj.
     */
    fun startActivityFor(cls: Class<*>, args: Bundle?) {
        var result: Context? = null
        val contextObj = contextObj
        var fragment = false
        if (contextObj is Fragment) {
            fragment = true
            result = contextObj.activity
        } else if (contextObj is Context) {
            result = contextObj
        }
        if (result == null) {
            throw InvalidParameterException("不合法的contextObj-->$contextObj")
        }
        val intent = Intent(result, cls)
        // requestCode is added as Intent flags, and 0 adds none.
        if (requestCode != 0) {
            intent.addFlags(requestCode)
        }
        if (args != null) {
            intent.putExtras(args)
        }
        // With a non-null callback, a Fragment or FragmentActivity launches through
        // CommonUtils.startActivityForResultFragment; a plain Activity or other Context calls
        // startActivity and ignores the callback.
        val callBackObj = callBackObj as ActivityResultCallback<Any?>?
        if (fragment) {
            if (callBackObj != null) {
                CommonUtils.startActivityForResultFragment(contextObj, callBackObj, intent)
            } else {
                (contextObj as Fragment).startActivity(intent)
            }
        } else if (contextObj is Activity) {
            if (contextObj is FragmentActivity && callBackObj != null) {
                CommonUtils.startActivityForResultFragment(contextObj, callBackObj, intent)
            } else {
                contextObj.startActivity(intent)
            }
        } else if (contextObj is Context) {
            contextObj.startActivity(intent)
        } else {
            throw InvalidParameterException("UnSupport context $contextObj")
        }
    }

    /**
     * args must be null or a Bundle. The class name is stored under intent_fragment_name and
     * FragmentContainActivity is started with those extras, so call buildArgs first when more
     * arguments are needed.
     */
    fun launchFragment(cls: Class<*>) {
        val canonicalName = cls.getName()
        if (args == null) {
            args = Bundle()
        }
        (args as Bundle?)?.putString("intent_fragment_name", canonicalName)
        startActivityFor(FragmentContainActivity::class.java, args as Bundle?)
    }

    /**
     * Takes alternating keys and values: ("id", 5, "title", "x") puts Int id = 5 and String title
     * = "x". An odd count throws, and a pair with a null key or value is skipped.
     */
    fun buildArgs(vararg kvs: Any?) {
        if (kvs.size % 2 != 0) {
            throw InvalidParameterException("不合法的参数,key value不成对-->$kvs")
        } else {
            val args: Bundle = Bundle()
            var i: Int = 0
            val len: Int = kvs.size
            while (i < len) {
                val key: String? = kvs[i]?.toString()
                val value: Any? = kvs[i + 1]
                if (key != null && value != null) {
                    // The first matching check decides the type, so a Long or other Serializable
                    // is stored through putSerializable.
                    if (value is CharSequence) {
                        args.putString(key, value.toString())
                    } else if (value is Boolean) {
                        args.putBoolean(key, value)
                    } else if (value is Int) {
                        args.putInt(key, value)
                    } else if (value is Parcelable) {
                        args.putParcelable(key, value)
                    } else if (value is Serializable) {
                        args.putSerializable(key, value)
                    } else if (value.javaClass.isEnum) {
                        args.putSerializable(key, value as Serializable?)
                    } else if (value is List<*>) {
                        if (value.isEmpty()) {
                            // Empty list, ignore
                        } else {
                            // The type is judged by the first element only; other lists are
                            // dropped without a log.
                            val firstValueType: Any? = value[0]
                            if (firstValueType is String) {
                                args.putStringArrayList(key, ArrayList(value) as ArrayList<String?>)
                            } else if (firstValueType is Parcelable) {
                                args.putParcelableArrayList(key, ArrayList(value) as ArrayList<Parcelable?>)
                            }
                        }
                    } else {
                        MyLog.error("obtainArg  $value is not role")
                    }
                }
                i += 2
            }

            // Later calls merge into the same Bundle, and a repeated key takes the newer value.
            if (this.args == null) {
                this.args = args
            } else {
                (this.args as Bundle).putAll(args)
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            // One line per codeword of the first column, or of the last column when the first is
            // null (both null throws). Each line has requestCode + 2 row|value cells, left blank
            // where a column or codeword is missing; row 3, value 17 at index 0 gives "CW   0:
            // 3| 17".
            2 -> return (args as Array<DetectionResultColumn?>).let { iars ->
                (iars[0] ?: iars[requestCode + 1])!!.run {
                    codewords.let { cwas ->
                        Formatter().use { formatter ->
                            for (i in cwas.indices) {
                                formatter.format("CW %3d:", i)
                                for (j in 0 until requestCode + 2) {
                                    iars[j]?.run {
                                        codewords[i]?.run {
                                            formatter.format(" %3d|%3d", row, value)
                                        } ?: formatter.format("    |   ")
                                    } ?: formatter.format("    |   ")
                                }
                                formatter.format("%n")
                            }
                            formatter.toString()
                        }
                    }
                }
            }
            else -> return super.toString()
        }
    }
}
