/*
 * Groups videos under the day-month text that formatDayMonth builds from each item's size2,
 * keeping the titles in first-seen order in a LinkedHashMap. GroupVideosCollector is a flow
 * collector that passes every emitted list into one shared map, so groups grow across emissions.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import util.formatDayMonth
import kotlinx.coroutines.flow.FlowCollector
import app.model2.MediaFileItem

/**
 * Mutates both inputs: each video's formattedDate is set, and the map gains new titles or longer
 * lists.
 */
fun RepositoryVideosGetGroupedByDate(
    videos: ArrayList<MediaFileItem>,
    mDbMap: LinkedHashMap<String, ArrayList<MediaFileItem>>,
) {
    videos.forEach { video ->
        val date = video.size2.formatDayMonth()
        video.formattedDate = date
        if (mDbMap.containsKey(date)) {
            // An existing title gets the video appended, so each list keeps emission order.
            mDbMap[date]?.add(video)
        } else {
            mDbMap[date] = arrayListOf(video)
        }
    }
}

/**
 * Collects the emitted videos into [grouped] under their day-month titles.
 */
internal class GroupVideosCollector(
    private val grouped: LinkedHashMap<String, ArrayList<MediaFileItem>>,
) : FlowCollector<ArrayList<MediaFileItem>> {
    override suspend fun emit(value: ArrayList<MediaFileItem>) {
        RepositoryVideosGetGroupedByDate(value, grouped)
    }
}
