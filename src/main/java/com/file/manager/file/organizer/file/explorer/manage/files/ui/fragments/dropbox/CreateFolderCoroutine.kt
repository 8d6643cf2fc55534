/*
 * Asks a freshly created Dropbox API client to create folderName under parentPath, then posts the
 * outcome to the result LiveData as a Kotlin Result: success carries Unit, failure a generic
 * exception.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import androidx.lifecycle.MutableLiveData

internal
final class CreateFolderCoroutine(private val repository: DropBoxViewModel,
                                  private val parentPath: String,
                                  private val folderName: String,
                                  private val result: MutableLiveData<Result<Unit>>) {


    suspend fun invokeSuspend() {
        val success = repository.createApiClient().createFolder(parentPath, folderName)
        if (success) {
            result.postValue(Result.success(Unit))
        } else {
            result.postValue(Result.failure(Exception("Error creating folder")))
        }
    }
}
