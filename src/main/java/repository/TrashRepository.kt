package repository

import app.data.dao.TrashDao

/**
 * No members of its own; the DAO is held only by the constructor property.
 */
class TrashRepository(private val trashDao: TrashDao): TrashUseCase {

}
