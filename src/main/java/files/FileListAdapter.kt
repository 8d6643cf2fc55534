package files

/** The installed-apps list adapter (its rows open an app's menu). */
typealias FileListAdapter = app.ui.files.FileListAdapter
