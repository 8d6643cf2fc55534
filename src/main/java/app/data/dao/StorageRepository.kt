package app.data.dao

import androidx.room.withTransaction
import app.model2.FileDirItem
import db.AppDatabase
import statements.DeleteAdapter
import statements.InsertAdapter

class StorageRepository(val database: AppDatabase) {

     val insertAdapter = InsertAdapter(this, database, 7)
     val deleteAdapter = DeleteAdapter(this, database, 1)
    suspend fun replaceAll(storageItems: List<FileDirItem>) {
        // Running inside one transaction means a failure part way through leaves no partial
        // replacement.
        database.withTransaction {
            insertAdapter.replaceAll(storageItems)
        }
    }
}
