/*
 * Base class for a coroutine that is at once a job, the continuation that receives its body's
 * result, and the scope the body runs in. Construction links it to the Job in the parent context.
 * `start` launches the body with this object as its completion, in one of four CoroutineStart
 * modes, and the body's outcome comes back through `resumeWith`. The final state is then split by
 * `onCompletionInternal` into the `onSuccess` or `onCancelled` hooks that subclasses override.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletionHandlerException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import support.COMPLETING_WAITING_CHILDREN
import support.handleCoroutineException

abstract class AbstractCoroutine<in T>(
    parentContext: CoroutineContext,
    active: Boolean
) : JobSupport(active), Continuation<T>, CoroutineScope {

    init {
        initParentJob(parentContext[Job])
    }
    /**
     * Adding this object to the parent context puts the coroutine itself into the context that its
     * body and scope see.
     */
    final override val context: CoroutineContext = parentContext + this
    final override val coroutineContext: CoroutineContext get() = context
    final override fun nameString(): String = super.nameString()
    override fun handlesException(): Boolean = super.handlesException()
    open fun onCancelled(cause: Throwable, handled: Boolean) {}
    open fun onSuccess(value: T) {}
    final override fun onCompletionInternal(state: Any?) {
        // A CompletedExceptionally state goes to `onCancelled` along with its handled flag; any
        // other state is taken as the success value through an unchecked cast.
        if (state is CompletedExceptionally)
            onCancelled(state.cause, state.handled)
        else
            onSuccess(state as T)
    }
    final override fun cancellationExceptionMessage(): String = "${this::class.java.simpleName} was cancelled"
    final override fun handleOnCompletionException(exception: CompletionHandlerException) {
        handleCoroutineException(context, exception)
    }
    final override fun resumeWith(result: Result<T>) {
        val exception = result.exceptionOrNull()
        val state = makeCompletingOnce(
            if (exception != null) CompletedExceptionally(exception, false) else result.getOrNull()
        )
        // While children are still being waited on, `afterResume` is not run here.
        if (state === COMPLETING_WAITING_CHILDREN) return
        afterResume(state)
    }
    fun <R : AbstractCoroutine<*>> start(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        when (start) {
            CoroutineStart.DEFAULT -> try {
                block.createCoroutineUnintercepted(receiver, this).intercepted()
                    .resumeCancellableWith(Result.success(Unit), null)
            } catch (e: Throwable) {
                // A failure while starting completes this coroutine with that exception and is
                // still rethrown to the caller.
                resumeWith(Result.failure(e))
                throw e
            }
            CoroutineStart.LAZY -> Unit
            // This mode resumes with plain `resume` rather than the cancellable path that DEFAULT
            // uses.
            CoroutineStart.ATOMIC -> block.createCoroutineUnintercepted(receiver, this).intercepted().resume(Unit)
            CoroutineStart.UNDISPATCHED -> {
                // run the block right away in the current thread with this coroutine's context installed
                val value = try {
                    val oldValue = updateThreadContext(context, null)
                    try {
                        block.startCoroutineUninterceptedOrReturn(receiver, this)
                    } finally {
                        restoreThreadContext(context, oldValue)
                    }
                } catch (e: Throwable) {
                    // Unlike DEFAULT, this failure is not rethrown.
                    resumeWith(Result.failure(e))
                    return
                }
                // If the body finished without suspending, its value completes the coroutine at
                // once; otherwise the body calls `resumeWith` later.
                if (value !== COROUTINE_SUSPENDED) {
                    @Suppress("UNCHECKED_CAST")
                    resumeWith(Result.success(value as T))
                }
            }
        }
    }
}
