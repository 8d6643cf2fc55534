/*
 * Wraps a lambda as a lifecycle Observer that passes each value straight to it; equality and hash
 * follow the wrapped function, so two wrappers around the same lambda compare equal.
 */
package app.albums

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val kind: Int, val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }
    override fun equals(other: Any?): Boolean {
        if(other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }
    override fun hashCode(): Int {
        return function.hashCode()
    }
    override fun getFunctionDelegate(): Function<*> = function
}
