/*
 * Static members on an object through @JvmStatic, so Java calls AppPreferences.isImage(path) with
 * no INSTANCE, and each member forwards to c_2.
 */
package com.bumptech.glide

import android.content.SharedPreferences

/** The app's preferences and file-kind checks under another shrunk name (see c_2). */
object AppPreferences {
    /**
     * Read from c_2.b0 on every access, so nothing is cached here and the application's AppClass
     * instance must already exist.
     */
    @JvmStatic
    val sharedPreferences: SharedPreferences
        get() = c_2.b0

    @JvmStatic fun isImage(path: String): Boolean = c_2.Z(path)
    @JvmStatic fun isVideo(path: String): Boolean = c_2.e0(path)
    @JvmStatic fun isAudio(path: String): Boolean = c_2.W(path)
    @JvmStatic fun isDocument(path: String): Boolean = c_2.X(path)
    @JvmStatic fun isArchive(path: String): Boolean = c_2.U(path)
    @JvmStatic fun isApk(path: String): Boolean = c_2.T(path)

    /** The last segment of a path. */
    @JvmStatic fun getFileName(path: String): String = c_2.G(path)
}
