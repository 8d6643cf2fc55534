/*
 * Adapts a one-argument function to a LiveData Observer that passes each value to it; equality and
 * hashing follow the wrapped function, so two adapters over the same function are equal.
 */
package app.ui.videos

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        var z = false
        // Compares with any Observer that also exposes a function delegate, not only with this
        // class.
        if (other is Observer<*> && other is FunctionAdapter) {
            val ownDelegate: Any = function
            val otherDelegate: Any = other.functionDelegate
            z = ownDelegate == otherDelegate
        }
        return z
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
