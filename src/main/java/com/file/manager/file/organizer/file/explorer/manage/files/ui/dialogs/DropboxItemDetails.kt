package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.Metadata
import java.util.Date

// What the Dropbox details dialog shows of an entry.

/** The entry's name. */
fun Metadata.name(): String = name

/** The entry's path as Dropbox shows it (its own letter case), else its lower-case path. */
fun Metadata.path(): String = pathDisplay ?: pathLower ?: ""

/** When the file was last changed on Dropbox. */
val FileMetadata.lastModified: Date
    get() = serverModified
