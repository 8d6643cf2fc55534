/*
 * Top-level helpers in glide's package that send path, file-kind, preference and visibility
 * questions on to c_2, d_2 and the core.extensions functions, none of them doing work of its own.
 * Imports renamed with as let the String extensions here keep the core names and still reach the
 * core code.
 */
package com.bumptech.glide

import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileExtension
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFilenameFromPath as filenameFromPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getParentPath as parentPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.relativizeWith as relativeTo
import kotlinx.coroutines.CoroutineScope

// The app's path, file-kind and view helpers as top-level functions under glide's package (where a
// code shrinker moved them); each is the same as its core.extensions counterpart.

/** The app's preferences (file "Prefs"). */
val sharedPreferences: SharedPreferences
    get() = c_2.b0

/** The extension of a path, lower case and without the dot. */
fun fileExtension(path: String): String = path.getFileExtension()

/** The last segment of a path. */
fun fileName(path: String): String = path.filenameFromPath()

/**
 * The import is renamed, so this body calls the core function and not this extension; without the
 * rename it would call itself without end. getParentPath and relativizeWith below rely on the same
 * renaming.
 */
fun String.getFilenameFromPath(): String = filenameFromPath()

fun String.getParentPath(): String = parentPath()

fun String.relativizeWith(base: String): String = relativeTo(base)

/**
 * isPicture asks the same image check as c_2.Z, and isVideo uses e0, which runs the same check as
 * d0.
 */
fun String.isPicture(): Boolean = c_2.Z(this)
fun String.isVideo(): Boolean = c_2.e0(this)
fun String.isAudio(): Boolean = c_2.W(this)
fun String.isDocument(): Boolean = c_2.X(this)
fun String.isArchive(): Boolean = c_2.U(this)
fun String.isApk(): Boolean = c_2.T(this)

/** The owner's lifecycle coroutine scope. */
fun LifecycleOwner.getScope(): CoroutineScope = lifecycleScope

fun View.show() = d_2.d(this)

fun View.hide() = d_2.b(this)

/**
 * showIf and setVisibleIf make the same d_2.e call with the same flag, so they are
 * interchangeable.
 */
fun View.showIf(visible: Boolean) = d_2.e(this, visible)

fun View.setVisibleIf(visible: Boolean) = d_2.e(this, visible)

/** Logs an exception caught at the place this text names. */
fun String.c0(e: Throwable) = d_2.c0(this, e)
