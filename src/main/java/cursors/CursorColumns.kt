package cursors

import android.database.Cursor

/** The text in the named column of the current row (null when the row holds none). */
fun Cursor.getString(columnName: String) = getString(getColumnIndexOrThrow(columnName))

/** The number in the named column of the current row. */
fun Cursor.getLong(columnName: String) = getLong(getColumnIndexOrThrow(columnName))
