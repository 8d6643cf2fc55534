package statements

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Deletes one favorite by its path (kind 1, the only kind); the path is bound to the placeholder.
 */
class DeleteAdapter(val owner: Any, database: RoomDatabase, val kind: Int) :
    SharedSQLiteStatement(database) {
    public override fun createQuery(): String = "DELETE FROM favorites WHERE full_path = ?"
}
