package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter

/**
 * The date-grouped media grid used by the pictures and videos screens is PictureAdapter.
 */
typealias MediaGridAdapter = PictureAdapter
