/*
 * Adapts a Kotlin function to a LiveData Observer and passes each changed value straight to it.
 * Equality and hash both come from the wrapped function, so two adapters over the same function
 * compare equal.
 */
package app.mvvm

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapping a function; equal to any observer adapting the same function.
internal class FunctionObserver(val kind: Int, private val function: (Any?) -> Unit) :
        Observer<Any?>, FunctionAdapter {

    /**
     * The when has only an else branch, so kind never changes behavior.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            else -> function.invoke(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            else -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        // Hashing the function keeps hashCode consistent with equals.
        return when (kind) {
            else -> function.hashCode()
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            else -> function
        }
    }
}
