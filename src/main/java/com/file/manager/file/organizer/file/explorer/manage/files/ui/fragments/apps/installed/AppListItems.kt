package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.installed

import app.ui.files.FileListAdapter

/** The apps the list shows: setting hands the list to the adapter (null clears it). */
var FileListAdapter.items: List<Any>?
    get() = currentList
    set(value) = submitList(value)
