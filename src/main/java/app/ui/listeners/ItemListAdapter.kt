package app.ui.listeners

/** A list adapter of rows with native-ad slots (FileListAdapter), as the folder lists name it. */
typealias ItemListAdapter = FileListAdapter
