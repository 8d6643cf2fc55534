/*
 * A ViewModel shared by the start screens and the main activity. It keeps the state listed below
 * across screen changes for as long as the ViewModel lives.
 */
package main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.nativead.NativeAd

/**
 * State of the start screens and the main activity: the native ad loaded on the splash for the
 * language screen, the search category, the paths last moved to the trash and whether a list is in
 * selection mode.
 */
class MainViewModel : ViewModel() {
    /**
     * The ad is held here after the splash loads it, so the language screen can show it without
     * loading again.
     */
    var nativeAd: NativeAd? = null

    val searchCategory = MutableLiveData<String>()
    val trashedPaths = MutableLiveData<ArrayList<String>>()
    /**
     * A plain flag with no observers: readers see it only when they check it.
     */
    var selectionMode = false

    fun setSearchCategory(category: String) {
        // Setting value is LiveData's main-thread setter, so this must be called on the main
        // thread.
        searchCategory.value = category
    }

    fun setTrashedPaths(paths: ArrayList<String>) {
        // Observers receive the same list instance that was passed in.
        trashedPaths.value = paths
    }
}
