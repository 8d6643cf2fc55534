/*
 * Parcelable record linking a file's old path to its new path, tagged with a type string and an
 * id.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SafeFolderDataEntity(
    val id: Int,
    val oldPath: String,
    val newPath: String,
    val type: String
) : Parcelable
