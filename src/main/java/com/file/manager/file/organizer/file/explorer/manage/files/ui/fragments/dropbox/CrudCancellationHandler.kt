/*
 * Passes the current counter values to onComplete with the cancelled flag set, but only when the
 * throwable is a CancellationException; null or any other throwable produces no call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal class CrudCancellationHandler(private val onComplete: (Int, Int, Boolean, Throwable?) -> Unit,
                               private val totalSuccess: Ref.IntRef,
                               private val totalFailure: Ref.IntRef ) : Function1<Throwable?,Unit> {


    override operator fun invoke(e: Throwable?) {
        if (e is CancellationException) {
            onComplete(totalSuccess.element, totalFailure.element, true, e)
        }
    }


}
