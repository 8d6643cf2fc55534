/*
 * Adds extension members so that PhotoViewerViewModel can be used under the names the storage
 * browser expects.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel

// The photo viewer's list under the names the storage browser uses to open a picture.

/** The pictures the viewer pages through (kept by the shared viewer model itself). */
val PhotoViewerViewModel.viewerImages: PhotoViewerViewModel
    get() = this

/** The viewer opens on the first of [items] and pages through all of them. */
fun PhotoViewerViewModel.setItems(items: ArrayList<String>) {
    // An empty list sets the current path to an empty string. currentPath is set before paths, so
    // the first picture is already current when the new list is published.
    currentPath = items.firstOrNull() ?: ""
    paths.value = items
}
