package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * A flow with the step that handles its failure: [onError] runs in place of the rest of
 * [upstream] when it throws.
 */
class FlowPair<T>(
    upstream: Flow<T>,
    onError: suspend (FlowCollector<T>, Throwable) -> Unit,
) : Flow<T> by upstream.catch({ onError(this, it) })
