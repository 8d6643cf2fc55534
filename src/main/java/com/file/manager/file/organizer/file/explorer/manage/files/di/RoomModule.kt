/*
 * Builds one Room database and hands out its DAOs. Each DAO is a factory that fetches the shared
 * database singleton and asks it for the DAO on every lookup.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import androidx.room.Room
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import app.data.dao.ConfigDataSource
import app.data.dao.StorageRepository
import app.data.dao.TrashDao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val roomModule = module {

    // Database
    single {
        Room.databaseBuilder(
            androidContext(),
            FileManagerDatabase::class.java,
            "fileManager.db"
        ).apply {
            // When there is no migration path between schema versions, Room drops and recreates
            // the tables, so stored rows are lost on such an upgrade.
            this.fallbackToDestructiveMigration()
        }.build()
    }


    // Storage DAO
    factory<StorageRepository> {
        val database: FileManagerDatabase = get()
        database.storageRepository()
    }

    // Config DAO
    factory<ConfigDataSource> {
        val database: FileManagerDatabase = get()
        database.configDataSource()
    }

    // Trash DAO
    factory<TrashDao> {
        val database: FileManagerDatabase = get()
        database.trashDao()
    }
}
