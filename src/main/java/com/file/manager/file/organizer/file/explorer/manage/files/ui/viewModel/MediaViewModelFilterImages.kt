/*
 * Builds date groups for the images of the folder named by query, taken from the already loaded
 * pictureFolders, and publishes them to filteredFolders. Each item's formattedDate is set to its
 * group name, and favorites are marked selected. If pictureFolders is null or no folder matches,
 * an empty list is published.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import android.content.Context
import app.consent.DateGroups
import app.model2.DateGroupedItems
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository
import java.util.TreeMap
import java.util.TreeSet

suspend fun FileViewModel.filterImages(query:String, context : Context) {
    val selectedItems = (localDataSource as DataSourceRepository).getFavoritePaths().toSet()
    val orderedMap =  TreeSet<DateGroupedItems> (compareBy { it.date })
    val unformatteditems : TreeMap<String, ArrayList<MediaFileItem>> = TreeMap()
    // This only sets flags to true; an item already marked selected keeps its flag even if it is
    // no longer a favorite.
    pictureFolders.value?.find {it.folderName == query }?.listItems ?.let { listItems ->

        listItems.forEach { listitem ->
            if(selectedItems.contains(listitem.path)){
                listitem.isSelected = true
            }
            // The group name is computed by DateGroups from the item's size2 value.
            val groupName = DateGroups.groupName(context, listitem.size2)
            listitem.formattedDate  = groupName
            unformatteditems.getOrPut(groupName) { arrayListOf() }.add(listitem)

        }
        // Each distinct group name yields one entry, and the set orders the entries by date.
        for ((date, listItem)in unformatteditems){
            orderedMap.add(DateGroupedItems(date, listItem))
        }
    }

    filteredFolders.value = orderedMap.toList()
}
