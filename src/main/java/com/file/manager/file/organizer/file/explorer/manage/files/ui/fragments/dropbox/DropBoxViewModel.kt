package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dropbox.core.v2.files.Metadata
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropBoxApi
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.di.DropboxComponents
import explorer.OperationState
import kotlinx.coroutines.Dispatchers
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
    var crudJob: Job? = null
    val operationState = OperationState()

    @OptIn(InternalCoroutinesApi::class)
    fun crudOperations(isCopyOperation:String, items: ArrayList<Metadata>, breadCrumbPath:String, callback: (Int, Int, Boolean, Throwable?) -> Unit) {
        // Only one copy/move runs at a time
        crudJob?.cancel(null)
        // Ref holders let the running job and the completion handler share the delay and the
        // success and failure counts.
        val delayTime = Ref.LongRef()
        delayTime.element = 1000L
        val success = Ref.IntRef()
        val failure = Ref.IntRef()

        crudJob = viewModelScope.launch {
            CrudOperationsCoroutine(items,callback,success,failure,
                isCopyOperation,this@DropBoxViewModel,breadCrumbPath,delayTime
            ).invokeSuspend()
        }
        // With invokeImmediately true, the handler still runs if the job has already finished;
        // with onCancelling false, it waits for full completion, so cancelled jobs report too.
        crudJob?.invokeOnCompletion(
            onCancelling = false,
            invokeImmediately = true,
            handler = CrudCancellationHandler(callback, success, failure)
        )
    }

    /**
     * Each call builds a new client from the current credentials and auth token.
     */
    fun createApiClient() = DropBoxApi(
        dropboxDi.credentialUtil.value.getLocalCredential(),
        dropboxDi.authClient.token
    )

    /** A new client, under the name the screen's code asks for it by. */
    val dropBoxApi: DropBoxApi get() = createApiClient()

    /**
     * Creates the folder folderName inside parentPath; the result (success, or the failure) is
     * posted once to the returned LiveData.
     */
    fun createFolder(parentPath: String, folderName: String): LiveData<Result<Unit>> {
        val result = MutableLiveData<Result<Unit>>()
        viewModelScope.launch(Dispatchers.IO) {
            CreateFolderCoroutine(this@DropBoxViewModel, parentPath, folderName, result).invokeSuspend()
        }
        return result
    }

    /**
     * Sorts folders before files, files in the order sortOption picks; onSorted runs on Main.
     */
    fun sortDropboxItems(items: List<Metadata>, sortOption: Int, onSorted: (List<Metadata>) -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            SortDropboxItemsCoroutine(items.toMutableList(), sortOption, onSorted).invokeSuspend()
        }
    }
}
