package repository

import androidx.room.a_2
import app.data.dao.SafeFolderDao
import app.data.dao.SafeFolderDaoImpl
import app.data.dao.SafeFolderQueryTask
import flows.QueryFlow
import query.SqlQuery

class SafeFolderRepository(
    private val dao: SafeFolderDao
): SafeFolderUseCase {

    // Observes safe_folder_data, newest first, and re-runs when that table changes
    val safeFolders: QueryFlow

    init {
        // Throws ClassCastException if the injected dao is not SafeFolderDaoImpl.
        val daoImpl = dao as SafeFolderDaoImpl
        // The query takes no bind arguments, hence the count of 0.
        val query = SqlQuery.acquire(0, "SELECT * FROM safe_folder_data ORDER BY id DESC")
        val tables = arrayOf("safe_folder_data")
        val task = SafeFolderQueryTask(daoImpl, query, 0)
        safeFolders = a_2.a(daoImpl.database, tables, task)
    }
    }
