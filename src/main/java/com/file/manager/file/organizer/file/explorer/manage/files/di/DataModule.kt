/*
 * Registers the data-layer repositories with Koin as lazily created singletons, each getting its
 * constructor argument from the container through get(). Most are also bound to an interface, so a
 * lookup by that interface returns the same single instance as a lookup by the concrete class. The
 * context, DAOs and storage source they need come from other modules, which must be loaded into
 * the same container.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.AppRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.ImageRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.MediaRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.VolumeStorageStatsRepository
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.AppDataSource
import repository.DropboxUseCase
import repository.FileUseCase
import repository.LocalDataSource
import repository.SafeFolderRepository
import repository.SafeFolderUseCase
import repository.TrashRepository
import repository.TrashUseCase

val dataModule = module {

    // Volume Storage Stats Repository
    single {
        // Found both as VolumeStorageStatsRepository and as DropboxUseCase, and both lookups
        // return one shared instance.
        VolumeStorageStatsRepository(
            context = get()
        )
    } bind DropboxUseCase::class

    // Safe File/Folder
    single {
        SafeFolderRepository(
            dao = get()
        )
    }.bind(SafeFolderUseCase::class)


    // Trash File/Folder
    single {
        TrashRepository(
            trashDao = get()
        )
    }.bind(TrashUseCase::class)

    // Image file repository
    single {
        // Takes no dependencies and has no interface binding, so it can only be looked up by its
        // class type.
        ImageRepository()
    }


    single {
        DataSourceRepository(
            storageRepository = get()
        )
    } bind LocalDataSource::class


    single {
        AppRepository(
            context = get()
        )
    } bind AppDataSource::class

    single {
        MediaRepository(
            context = get()
        )
    } bind FileUseCase::class


}
