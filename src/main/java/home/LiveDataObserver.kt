/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and forwards each value to it.
 * Equality and hash go by the wrapped function, so two wrappers of one function count as the same
 * observer.
 */
package home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver(
    val function: Function1<Any?, Unit>
): Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {

        function.invoke(value)

    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()


}
