/*
 * Ignores its string argument and returns a fresh empty list on each call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.model2.MediaFileItem

val filterVideosEmptyList : (String)-> ArrayList<MediaFileItem> ={ arrayListOf() }
