package com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Keeps the original path so a trashed item can be mapped back.
 */
@Parcelize
data class TrashEntity(
    val id: Int,
    val oldPath: String,
    val newPath: String,
    val type: String
) : Parcelable
{
    /** A row not stored yet: the database gives it its id. */
    constructor(oldPath: String, newPath: String, type: String) : this(0, oldPath, newPath, type)
}
