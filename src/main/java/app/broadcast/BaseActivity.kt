package app.broadcast

/** The app's base activity under the name these files use. */
typealias BaseActivity = com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
