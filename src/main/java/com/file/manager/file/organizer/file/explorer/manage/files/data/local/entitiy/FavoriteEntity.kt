/*
 * Parcelable record pairing a file's full path with its file name and parent path; id defaults to
 * 0.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteEntity(
    val id: Int = 0,
    val fullPath: String,
    val filename: String,
    val parentPath: String
) : Parcelable
