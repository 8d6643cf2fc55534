/*
 * Holds the state the photo viewer and its editing tools share: the current path, the list of
 * paths, a loading flag and two picture Uris. setPath seeds the edit from a file. Each tool then
 * replaces resultUri with its output, and the other setters toggle loading or record the saved
 * Uri.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

/**
 * One instance for the whole app (a Koin single): the photo viewer reads the pictures to page
 * through and the one to open at, and the photo editor, started from the viewer, edits that
 * picture.
 */
class PhotoViewerViewModel : ViewModel() {

    /**
     * The picture the viewer opens at, and the one the editor starts from.
     */
    var currentPath: String = ""

    /**
     * The pictures the viewer pages through, in the order of the screen that opened it.
     */
    val paths = MutableLiveData<ArrayList<String>>()

    /**
     * True while an edit or a save is running; the editor screens show a loading dialog meanwhile.
     */
    val loadingState = MutableLiveData(false)

    /**
     * The picture as edited so far. Each tool starts from it and replaces it with its result.
     */
    val resultUri = MutableLiveData<Uri>()

    /**
     * The edited picture once saved to the media store, shown by the share screen.
     */
    val imageUri = MutableLiveData<Uri>()

    /**
     * Opens the editor on a picture: it becomes the current one and the edit starts from it.
     */
    fun setPath(path: String) {
        currentPath = path
        resultUri.value = Uri.fromFile(File(path))
    }

    fun showLoading() {
        loadingState.value = true
    }

    fun hideLoading() {
        loadingState.value = false
    }

    fun updateResultUri(uri: Uri) {
        resultUri.value = uri
    }

    fun setImageUri(uri: Uri) {
        imageUri.value = uri
    }
}
