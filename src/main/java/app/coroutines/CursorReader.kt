/*
 * Reads a column of the cursor's current row by name; getColumnIndexOrThrow throws
 * IllegalArgumentException when that column is not in the projection.
 */
package app.coroutines

import android.database.Cursor

/** Reads a MediaStore row's column by its name. */
object CursorReader {
    fun getString(cursor: Cursor, column: String): String? = cursor.getString(cursor.getColumnIndexOrThrow(column))

    fun getLong(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(column))
}
