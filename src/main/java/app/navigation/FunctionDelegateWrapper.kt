/*
 * Wraps a no-argument function so that two wrappers are equal, and hash alike, when they hold
 * equal functions.
 */
package app.navigation

import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateWrapper(private val function: () -> Any?) :
    FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        other is FunctionDelegateWrapper && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun getFunctionDelegate() = function

    override fun hashCode() = function.hashCode()
}
