/*
 * Suspends until the flow ends or the caller is cancelled, so launch it in its own coroutine.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Flow collection for screens: collectLatest drops the work for a value as soon as a newer one
 * arrives.
 */
object FlowHelpers {
    suspend fun <T> collectLatest(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collectLatest(action)
    }
}
