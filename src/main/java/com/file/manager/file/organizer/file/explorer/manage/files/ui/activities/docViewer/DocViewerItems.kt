package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer

import app.model2.MediaFileItem

/**
 * The opened document as an item, under the parameter name the document viewer gives its
 * modification time ([lastModified], the item's dateModified).
 */
fun MediaFileItem(path: String, name: String = "", size: Long = 0, lastModified: Long = 0): MediaFileItem =
    app.model2.MediaFileItem(path, name, size = size, dateModified = lastModified)
