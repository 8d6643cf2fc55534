/*
 * A Kotlin object whose @JvmStatic members give Java short static names for the app's preferences,
 * path and file-kind checks, cursor column lookups and media3 assertions. Almost every member only
 * forwards: the path helpers go to the core.extensions String functions and the assertions to
 * media3's Assertions, so their behaviour is decided there. b0 reaches the preferences through
 * AppClass.instance on every read and throws NullPointerException while no instance is set. f is
 * the one member with its own logic, building the placeholder list for an SQL IN clause.
 */
package com.bumptech.glide

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.widget.EditText
import androidx.media3.common.util.Assertions
import app.model2.FileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getBasePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileExtension
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFilenameFromPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getParentPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getPathWithoutExtension
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isAValidFilename
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isApkFast
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isArchiveFast
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isAudioFast
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isDocumentFast
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isImageFast
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isVideoFast
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.value

/**
 * The app's preferences, path and file-kind helpers (a code shrinker moved them into glide's
 * package under this name); the assertions are media3's, for the parser code that calls them.
 */
object c_2 {

    /** The app's preferences (file "Prefs"), set up by AppClass. */
    @JvmStatic
    val b0: SharedPreferences
        get() = AppClass.instance!!.config.prefs

    /**
     * The same preferences as b0, under the name Java sees as getSharedPreferences().
     */
    @JvmStatic
    val sharedPreferences: SharedPreferences
        get() = b0

    /** The index of a cursor column, failing when the column is missing. */
    @JvmStatic
    fun C(cursor: Cursor, column: String): Int = cursor.getColumnIndexOrThrow(column)

    /** The folder a path is in. */
    @JvmStatic
    fun N(path: String): String = path.getParentPath()

    /** The last segment of a path (the file or folder name). */
    @JvmStatic
    fun G(path: String): String = path.getFilenameFromPath()

    /** The extension, lower case and without the dot ("" when there is none). */
    @JvmStatic
    fun F(path: String): String = path.getFileExtension()

    /** The path without the extension of its name. */
    @JvmStatic
    fun q0(path: String): String = path.getPathWithoutExtension()

    /** The file at a path as a FileDirItem. */
    @JvmStatic
    fun r0(path: String): FileDirItem = path.toFileDirItem()

    /** The text of a field without surrounding blanks. */
    @JvmStatic
    fun P(editText: EditText): String = editText.value

    /** Whether a name can be given to a file or folder. */
    @JvmStatic
    fun S(name: String): Boolean = name.isAValidFilename()

    /** The storage root (internal storage, SD card, USB storage or "/") a path lies on. */
    @JvmStatic
    fun B(context: Context, path: String): String = context.getBasePath(path)

    /**
     * Each file-kind check takes a whole path string and returns the matching core check's answer
     * unchanged; a path can fail every one of them.
     */
    @JvmStatic fun Z(path: String): Boolean = path.isImageFast()
    /**
     * d0 and e0 run the same isVideoFast check, so either name gives the same answer.
     */
    @JvmStatic fun d0(path: String): Boolean = path.isVideoFast()
    @JvmStatic fun e0(path: String): Boolean = path.isVideoFast()
    @JvmStatic fun W(path: String): Boolean = path.isAudioFast()
    @JvmStatic fun X(path: String): Boolean = path.isDocumentFast()
    @JvmStatic fun U(path: String): Boolean = path.isArchiveFast()
    @JvmStatic fun T(path: String): Boolean = path.isApkFast()

    /** Fails with IllegalStateException when [expression] is false. */
    @JvmStatic
    fun m(expression: Boolean) = Assertions.checkState(expression)

    /** Fails with IllegalArgumentException when [expression] is false. */
    @JvmStatic
    fun j(expression: Boolean) = Assertions.checkArgument(expression)

    /** Fails with IllegalArgumentException carrying [message] when [expression] is false. */
    @JvmStatic
    fun i(message: String, expression: Boolean) = Assertions.checkArgument(expression, message)

    /** Appends [count] comma-separated SQL placeholders ("?,?,?"). */
    @JvmStatic
    fun f(builder: StringBuilder, count: Int) {
        // Appends to whatever the builder already holds. With a count of 3 it adds ?, then ,?,
        // then ,?; a count of 0 or below adds nothing, since the range is then empty.
        for (i in 0 until count) {
            builder.append('?')
            // No comma follows the last mark, so the text can go straight between the parentheses
            // of an IN clause, and the number of marks must match the number of bound arguments.
            if (i < count - 1) builder.append(',')
        }
    }
}
