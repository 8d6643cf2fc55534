/*
 * Groups pictures under the day-month text that formatDayMonth builds from each item's size2
 * value. The groups sit in a LinkedHashMap, so their order follows the first picture seen for each
 * title. GroupPicturesCollector is a flow collector that feeds every emitted list into the same
 * map, so later emissions add to groups that already exist.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import util.formatDayMonth
import kotlinx.coroutines.flow.FlowCollector
import app.model2.MediaFileItem

private fun RepositoryPicturesGetGroupedByDate(
    pictures: ArrayList<MediaFileItem>,
    mDbMap: LinkedHashMap<String, ArrayList<MediaFileItem>>,
) {
    pictures.forEach { picture ->
        val date = picture.size2.formatDayMonth()
        // Each picture also keeps its group title in formattedDate.
        picture.formattedDate = date
        if (mDbMap.containsKey(date)) {
            // A picture whose title already exists is appended, so each group keeps emission
            // order.
            mDbMap[date]?.add(picture)
        } else {
            mDbMap[date] = arrayListOf(picture)
        }
    }
}

/**
 * Collects the emitted pictures into [grouped] under their day-month titles.
 */
internal class GroupPicturesCollector(
    private val grouped: LinkedHashMap<String, ArrayList<MediaFileItem>>,
) : FlowCollector<ArrayList<MediaFileItem>> {
    override suspend fun emit(value: ArrayList<MediaFileItem>) {
        RepositoryPicturesGetGroupedByDate(value, grouped)
    }
}
