/*
 * Creates media store image entries for the editor and ties its own cleanup to the activity's
 * lifecycle. The constructor registers this helper as a lifecycle observer of the activity and
 * attaches a FileMetaObserver to saveResultLiveData. Any URI set there is delivered to that
 * observer while the activity is active. getMediaContentUri picks the target volume and, on
 * Android Q and later, marks the new row as pending; the caller must clear that flag after
 * writing. The single-thread executor is shut down when the activity is destroyed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.PhotoEditorActivity
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.worker.FileMetaObserver

class FileSaveHelper(activity: PhotoEditorActivity) : LifecycleObserver {

    val mContentResolver: ContentResolver = activity.contentResolver
    val executor: ExecutorService? = Executors.newSingleThreadExecutor()
    val saveResultLiveData = MutableLiveData<Uri?>()

    init {
        // Bound to the activity, so the observer is only called while the activity is started and
        // is removed when it is destroyed.
        saveResultLiveData.observe(activity, FileMetaObserver(this))
        activity.lifecycle.addObserver(this)
    }

    @Throws(IOException::class)
    fun insertImageUri(fileName: String, values: ContentValues, volumeUri: Uri): Uri {
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        return mContentResolver.insert(volumeUri, values)!!.also {
            mContentResolver.openOutputStream(it)!!.close()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        // shutdownNow interrupts any task still running and drops queued ones.
        executor?.shutdownNow()
    }

    companion object {

        @JvmStatic
        fun getMediaContentUri(values: ContentValues): Uri {
            val volumeUri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                volumeUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                values.put(MediaStore.Images.Media.IS_PENDING, 1)
            } else {
                volumeUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            return volumeUri
        }
    }
}
