/*
 * Holds every media file for the search screen and filters the list in memory. fetchSearch must
 * run first: it collects the file flow on the IO dispatcher, keeps the latest list and sets
 * isSelected on items whose path is a favorite. filter then posts to results the items that match
 * by type and name.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.MediaFileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.FileUseCase
import repository.LocalDataSource

class SearchViewModel(
    private val mediaRepository: FileUseCase,
    private val favoriteRepository: LocalDataSource
) : ViewModel() {

    val results = MutableLiveData<ArrayList<MediaFileItem>>()
    val loading = MutableLiveData<Boolean>()

    private var allItems: ArrayList<MediaFileItem> = arrayListOf()

    fun fetchSearch() {
        viewModelScope.launch(Dispatchers.IO) {
            val flow = mediaRepository.getAllFiles()
            flow.collect { result ->
                val favorites = favoriteRepository.getFavoritePaths()
                allItems = ArrayList(result)

                if (favorites.isNotEmpty()) {
                    allItems.forEach { item ->
                        item.isSelected = favorites.contains(item.path)
                    }
                }
                // loading is posted true after every emission of the flow, not only the first.
                loading.postValue(true)
            }
        }
    }

    fun filter(query: String, folderName: String?) {
        var finalResult: ArrayList<MediaFileItem> = arrayListOf()

        // Nothing is published until the full list has been loaded
        val sourceList = if (allItems.isNotEmpty() ) allItems
        else { return }

        // A null folderName keeps every type; otherwise only items whose ext equals folderName
        // remain.
        finalResult.addAll(if (folderName == null) sourceList else sourceList.filter { it.ext == folderName }.toList())

        if (query.isNotEmpty()) {
            // The match is a case-insensitive substring test on the name, so "Doc" finds
            // report.docx.
            finalResult =
                finalResult.filter { it.name.lowercase().contains(query.lowercase()) }.toList()
                    .let { if (it.isNotEmpty()) ArrayList(it) else arrayListOf() }
        }

        results.postValue(finalResult)
    }
}
