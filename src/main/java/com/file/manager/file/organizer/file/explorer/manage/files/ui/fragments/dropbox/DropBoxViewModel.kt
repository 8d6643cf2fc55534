package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.Function3Callback
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropBoxApi
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.di.DropboxComponents
import explorer.OperationState
import files.FileItem
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Holds the Dropbox components and the shared operation state, and runs at most one copy or move
 * job at a time.
 */
class DropBoxViewModel : ViewModel() {

    val dropboxDi = DropboxComponents()
    private var crudJob: Job? = null
    val operationState = OperationState()

    @OptIn(InternalCoroutinesApi::class)
    fun crudOperations(isCopyOperation:String, items: ArrayList<FileItem>, breadCrumbPath:String, callback: Function3Callback) {
        // Only one copy/move runs at a time
        crudJob?.cancel(null)
        // Ref holders let the running job and the completion handler share the delay and the
        // success and failure counts.
        val delayTime = Ref.LongRef()
        delayTime.element = 1000L
        val success = Ref.IntRef()
        val failure = Ref.IntRef()

        crudJob = viewModelScope.launch {
            runCrudOperations(items,callback,success,failure,
                isCopyOperation,this@DropBoxViewModel,breadCrumbPath,delayTime
            )
        }
        // With invokeImmediately true, the handler still runs if the job has already finished;
        // with onCancelling false, it waits for full completion, so cancelled jobs report too.
        crudJob?.invokeOnCompletion(onCancelling = false, invokeImmediately = true) {
            onCrudComplete(callback, success, failure)
        }
    }

    /**
     * Each call builds a new client from the current credentials and auth token.
     */
    fun createApiClient() = DropBoxApi(
        dropboxDi.credentialUtil.value.createClient(),
        dropboxDi.authClient.token
    )

}
