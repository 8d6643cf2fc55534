package app.models

/** A Dropbox entry (file or folder) as the Dropbox list holds it. */
typealias FileItem = com.dropbox.core.v2.files.Metadata
