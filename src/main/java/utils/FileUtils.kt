package utils

import java.io.File

/**
 * File name helpers for screens that show a single file.
 */
object FileUtils {

    /**
     * The name a file is shown under: its last path segment, or the whole path when that is
     * empty (the root).
     */
    @JvmStatic
    fun displayName(file: File): String = file.name.ifEmpty { file.path }

    /**
     * The file's name with its extension, e.g. "a.jpg" for /x/a.jpg.
     */
    @JvmStatic
    fun getFileName(file: File): String = file.name
}
