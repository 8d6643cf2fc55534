/*
 * Exposes Dispatchers.IO through one getter, so the repositories' dispatcher is set in a single
 * place.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the repositories load media and apps on. */
object CoroutineDispatchers {
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
