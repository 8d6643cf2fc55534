/*
 * Mapping function for computeIfAbsent grouping that creates one new empty list per absent key.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.model2.MediaFileItem
import java.util.ArrayList

object NewListFactory : (String) -> ArrayList<MediaFileItem> {
    /**
     * The key is ignored, and each call returns a distinct list.
     */
    override fun invoke(it: String): ArrayList<MediaFileItem> = ArrayList()
}
