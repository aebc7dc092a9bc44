/*
 * Puts many Glide, QMUI, Gson and Material callback interfaces into one abstract helper. Its
 * integer kind chooses the branch in construct, create and acceptMatch. The other callbacks ignore
 * kind: insets become padding, GIF resources are written to a file, and several hooks do nothing
 * or return defaults. A companion function swaps a single child into a FrameLayout.
 */
package app.view

import android.animation.ValueAnimator
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets

import com.bumptech.glide.Glide
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.B_2
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.cache.j_2
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.TransitionFactory
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.material.shape.ShapePath
import com.google.gson.internal.ObjectConstructor
import com.qmuiteam.qmui.link.QMUILinkify
import com.qmuiteam.qmui.qqface.IQMUIQQFaceManager
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIWindowInsetHelper

import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

abstract class CompositeHelper(val kind: Int) : FactoryPools.Resetter<Any>, QMUILinkify.WebUrlMatcher,
    QMUILinkify.MatchFilter, QMUILinkify.TransformFilter, IQMUIQQFaceManager,
    QMUISkinManager.DispatchListenStrategySelector, QMUIWindowInsetHelper.InsetHandler,
    Glide.RequestOptionsFactory, Option.CacheKeyUpdater<Any>, FactoryPools.Factory<Any>,
    ResourceEncoder<Any>, TransitionFactory<Any>, ObjectConstructor<Any> {

    /**
     * The arguments are ignored and kind becomes 22, which matches no branch, so such an instance
     * builds a TreeMap and a j_2, and acceptMatch counts digits.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(22)

    companion object {
        // Leaves child as the only view in container. A null child empties the container, and a
        // child that is already the sole view causes no change.
        fun attachToContainer(child: View?, container: FrameLayout) {
            if (child == null) {
                container.removeAllViews()
                return
            }

            //如果已经是这个child则不覆盖
            if (container.childCount == 1 && container.getChildAt(0) == child) {
                return
            }

            //从原来的父View删除
            val originParent = child.parent
            if (originParent is ViewGroup) {
                // Detaching is needed because addView throws IllegalStateException for a view that
                // still has a parent; this also covers a child sitting in container beside other
                // views.
                originParent.removeView(child)
            }

            //没有LayoutParams，就新建一个
            if (child.layoutParams == null) {
                // A default of wrap-content centred is applied only when the child has no params;
                // existing params are kept.
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
                lp.gravity = Gravity.CENTER
                child.layoutParams = lp
            }

            //先清除掉旧的
            container.removeAllViews()
            container.addView(child)
        }
    }

    /**
     * Each call returns a new empty collection; for example, kind 25 gives an ArrayDeque, and any
     * kind outside 23 to 28 gives a TreeMap.
     */
    override fun construct(): Any {
        return when (kind) {
            23 -> TreeSet<Any>()
            24 -> LinkedHashSet<Any>()
            25 -> ArrayDeque<Any>()
            26 -> ArrayList<Any>()
            27 -> ConcurrentSkipListMap<Any, Any>()
            28 -> ConcurrentHashMap<Any, Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    /**
     * Adds nothing to the digest, so this option's value leaves the cache key unchanged.
     */
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {}

    override fun reset(obj: Any) {}

    override fun build(): RequestOptions {
        return RequestOptions()
    }

    /**
     * Checks the range from start, inclusive, to end, exclusive. Kind 5 uses the character checks
     * and every other kind uses the digit count.
     */
    override fun acceptMatch(text: CharSequence, start: Int, end: Int): Boolean {
        when (kind) {
            5 -> {
                // Rejects wide characters inside the range or a word character right after it,
                // and a match directly preceded by '@'
                try {
                    for (index in start until end) {
                        if (text[index] > '\u0100') {
                            return false
                        }
                    }
                    try {
                        // A match that ends at the end of the text throws here, and the empty
                        // catch lets it pass this check.
                        val next = text[end]
                        // The match is rejected when the next character is below U+0100 and is not
                        // whitespace, '[', '$' or ']'. For example, "abc" followed by '.' is
                        // rejected, and followed by a space it is kept.
                        if (next < '\u0100' && "[\$]".indexOf(next) < 0 && !Character.isWhitespace(next)) {
                            return false
                        }
                    } catch (e: Exception) {
                    }
                    if (start == 0) {
                        return true
                    }
                    return text[start - 1] != '@'
                } catch (e: Exception) {
                    // Any other exception accepts the match.
                    return true
                }
            }
            else -> {
                // Accepts the range once it holds at least seven digits
                var digits = 0
                // Non-digits are skipped rather than resetting the count. "555-1234" is accepted
                // at its seventh digit, and "12-34" returns false.
                for (index in start until end) {
                    if (Character.isDigit(text[index])) {
                        digits++
                        if (digits >= 7) {
                            return true
                        }
                    }
                }
                return false
            }
        }
    }

    /**
     * Kind 18 builds a B_2; every other kind wraps a new SHA-256 MessageDigest in a j_2. A missing
     * SHA-256 provider is rethrown as an unchecked RuntimeException.
     */
    override fun create(): Any {
        return when (kind) {
            18 -> B_2()
            else -> try {
                j_2(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }
    }

    // Applies the insets as padding, dropping the sides the view is not anchored to
    override fun handleInset(view: View, insets: Insets) {
        var left = insets.left
        var right = insets.right
        var top = insets.top
        var bottom = insets.bottom
        val layoutParams = view.layoutParams
        // A wrap-content view keeps the inset only on the side constrained to the parent, and left
        // or top wins when both sides are. Example: wrap-content width with leftToLeft parent and
        // insets (10,20,30,40) gives padding (10,20,0,40).
        if (layoutParams is ConstraintLayout.LayoutParams) {
            if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (layoutParams.leftToLeft == ConstraintLayout.LayoutParams.PARENT_ID) {
                    right = 0
                } else if (layoutParams.rightToRight == ConstraintLayout.LayoutParams.PARENT_ID) {
                    left = 0
                }
            }
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (layoutParams.topToTop == ConstraintLayout.LayoutParams.PARENT_ID) {
                    bottom = 0
                } else if (layoutParams.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID) {
                    top = 0
                }
            }
        } else {
            // Only FrameLayout params carry a gravity. FrameLayout's unspecified value -1, and any
            // other parent, count as left and top.
            var gravity = if (layoutParams is FrameLayout.LayoutParams) layoutParams.gravity else -1
            if (gravity == -1) {
                gravity = Gravity.LEFT or Gravity.TOP
            }
            // A view that does not match the parent loses the padding on the side away from its
            // gravity, and centred gravity keeps both sides. Example: wrap-content both ways,
            // gravity RIGHT or BOTTOM and insets (10,20,30,40) give (0,0,30,40).
            if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                    Gravity.LEFT -> right = 0
                    Gravity.RIGHT -> left = 0
                }
            }
            if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                    Gravity.TOP -> bottom = 0
                    Gravity.BOTTOM -> top = 0
                }
            }
        }
        val padding = Insets.of(left, top, right, bottom)
        // This overwrites the view's existing padding on all four sides.
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
    }

    open fun isExtended(): Boolean {
        // True for ExtendedCompositeHelper instances, including subclasses, unless a subclass
        // overrides this method.
        return this is ExtendedCompositeHelper
    }

    override fun encode(data: Resource<Any>, file: File, options: Options): Boolean {
        // The resource must hold a GifDrawable, whose raw buffer is written to the file unchanged.
        val drawable = data.get() as GifDrawable
        return try {
            ByteBufferUtil.toFile(drawable.buffer, file)
            true
        } catch (e: IOException) {
            // A write failure returns false instead of throwing, and it is logged only when the
            // GifEncoder tag is loggable at WARN.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        // SOURCE tells Glide that this encoder stores the original source data, not transformed
        // output.
        return EncodeStrategy.SOURCE
    }

    open fun appendEdge(length: Float, center: Float, interpolation: Float, path: ShapePath) {
        // Draws a straight edge to (length, 0); center and interpolation are not used.
        path.lineTo(length, 0.0f)
    }
}
