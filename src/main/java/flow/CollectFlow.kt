/*
 * Wraps collect, so an exception from the flow or from action ends collection and reaches the
 * caller.
 */
package flow

import kotlinx.coroutines.flow.Flow

/**
 * Collects every value of the flow in order, suspending until the flow completes or the caller's
 * scope is cancelled.
 */
suspend fun <T> Flow<T>.collectFlow(action: suspend (T) -> Unit) {
    collect { action(it) }
}
