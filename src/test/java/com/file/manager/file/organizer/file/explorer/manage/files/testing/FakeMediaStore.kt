/*
 * Backs the "media" authority with an in-memory SQLite table, so the app's ContentResolver queries
 * return the files tests create. install registers a provider instance with Robolectric and keeps
 * it in current. add writes the file to disk and inserts its row straight into that instance's
 * table, so install must run before add in each test. query filters by mime family (from the URI's
 * second path segment) and by id (from the fourth), then ANDs in the caller's own selection.
 * insert, update and delete act on the one shared table.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import org.robolectric.Robolectric
import java.io.File

/**
 * Test double of the system's MediaStore ("media" authority): an in-memory SQLite table of the
 * files a test adds, queried through the app's own ContentResolver calls. The images, video and
 * audio URIs see rows of their mime family; files URIs see every row.
 */
class FakeMediaStore : ContentProvider() {

    /**
     * Set in onCreate, which setupContentProvider calls. One table, files, holds every kind of
     * media.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens an in-memory database, so rows last only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT," +
                " title TEXT, title_key TEXT, mime_type TEXT, _size INTEGER, date_modified INTEGER," +
                " bucket_display_name TEXT, duration INTEGER, artist TEXT, artist_id INTEGER," +
                " album TEXT, album_id INTEGER, album_artist TEXT, year INTEGER, track INTEGER," +
                " is_music INTEGER, is_pending INTEGER DEFAULT 0, media_type INTEGER)"
        )
        return true
    }

    private fun family(uri: Uri): String? = when (uri.pathSegments.getOrNull(1)) {
        "images" -> "image/%"
        "video" -> "video/%"
        "audio" -> "audio/%"
        else -> null
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val where = mutableListOf<String>()
        val args = mutableListOf<String>()
        family(uri)?.let { where += "mime_type LIKE ?"; args += it }
        // The fourth segment is the row id in URIs like .../images/media/7, which adds _id = 7. A
        // missing or non-numeric segment adds no filter.
        uri.pathSegments.getOrNull(3)?.toLongOrNull()?.let { where += "_id = ?"; args += it.toString() }
        // The caller's selection is wrapped in parentheses so that an OR inside it stays inside
        // the AND with the filters above. Its arguments follow the filter arguments, matching the
        // order of the placeholders.
        if (!selection.isNullOrBlank()) {
            where += "($selection)"; selectionArgs?.let { args += it }
        }
        // An empty filter list becomes null, meaning no WHERE clause, so every row is returned.
        return db.query(
            "files", projection, where.joinToString(" AND ").ifEmpty { null },
            args.toTypedArray(), null, null, sortOrder
        )
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The new row id is appended to the given URI. For example, .../images/media with id 3
        // gives .../images/media/3, whose fourth segment query reads back as _id.
        val id = db.insert("files", null, values)
        return Uri.withAppendedPath(uri, id.toString())
    }

    /**
     * delete and update ignore the URI and match by selection across every row, whatever the mime
     * family.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        db.delete("files", selection, selectionArgs)

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?
    ): Int = db.update("files", values, selection, selectionArgs)

    override fun getType(uri: Uri): String? = null

    companion object {
        /**
         * Holds the last installed instance. add uses it, and throws on !! if install was never
         * called.
         */
        private var current: FakeMediaStore? = null

        fun install(): FakeMediaStore =
            Robolectric.setupContentProvider(FakeMediaStore::class.java, "media").also { current = it }

        /** Writes [file] with [bytes] bytes and indexes it as MediaStore would. */
        fun add(file: File, mime: String, bytes: Int = 1024, extra: ContentValues = ContentValues()): File {
            // The file gets bytes zero bytes (1024 by default), so the _size read from the file
            // just below equals that length.
            file.parentFile?.mkdirs()
            file.writeBytes(ByteArray(bytes))
            // extra is copied first, so the fields put below override any same keys in it. Only
            // is_music is left to extra when extra sets it.
            val values = ContentValues(extra).apply {
                put("_data", file.absolutePath)
                put("_display_name", file.name)
                put("title", file.nameWithoutExtension)
                put("mime_type", mime)
                put("_size", file.length())
                // lastModified is in milliseconds; dividing by 1000 stores seconds.
                put("date_modified", file.lastModified() / 1000)
                put("bucket_display_name", file.parentFile?.name)
                // Audio rows count as music unless extra already says otherwise.
                if (mime.startsWith("audio/") && !containsKey("is_music")) put("is_music", 1)
            }
            // The row goes straight into the table rather than through insert or a
            // ContentResolver, so no URI is built for it.
            current!!.db.insert("files", null, values)
            return file
        }
    }
}
