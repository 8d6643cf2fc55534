/*
 * Adapts a lambda to a LiveData Observer that passes each value on to it, with equality and hash
 * taken from the wrapped function.
 */
package pictures.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            // Any lambda-backed observer holding the same function counts as equal, even one of
            // another class.
            function == other.getFunctionDelegate()
        else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
