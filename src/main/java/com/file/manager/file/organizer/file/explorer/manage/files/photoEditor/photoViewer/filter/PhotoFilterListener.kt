/*
 * Listens to a chip group of filters and passes the chosen filter to the PhotoEditor, which
 * recolours its view.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.filter

import com.google.android.material.chip.ChipGroup
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoFilter

/**
 * Applies the filter of the checked chip (its tag) to the picture; with no chip checked the
 * picture is shown unfiltered.
 */
class PhotoFilterListener(private val photoEditor: PhotoEditor) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        // A chip whose tag is not a PhotoFilter counts the same as no chip, resetting the picture
        // to NONE.
        val filter = checkedIds.firstOrNull()?.let { group.findViewById<android.view.View>(it)?.tag as? PhotoFilter }
        photoEditor.setFilterEffect(filter ?: PhotoFilter.NONE)
    }
}
