/*
 * Registers the UI view models as a mix of singletons and factories. A singleton keeps one
 * instance and its state for the life of the container and is shared by every screen that resolves
 * it, while a factory builds a fresh instance on each lookup. Constructor arguments are resolved
 * by type from other modules, so FileViewModel depends on the FileUseCase, AppDataSource and
 * LocalDataSource bindings.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder.SafeFolderViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.search.SearchViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.TrashViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.CloudViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import filelist.FileListViewModel
import main.MainViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import app.viewmodel2.SessionViewModel

val viewModelModule = module {
    // ViewModel
    single {
        CloudViewModel(useCase = get())
    }
    factory { MainViewModel() }

    // Safe Folder
    factory {
        SafeFolderViewModel(
            useCase = get()
        )
    }

    //Trash
    factory {
        TrashViewModel(
            useCase = get()
        )
    }

    single { SessionViewModel() }

    // factoryOf fills every DropBoxViewModel constructor parameter from the container by type.
    factoryOf(::DropBoxViewModel)

    single {
        FileListViewModel(
            imageRepository = get()
        )
    }

    factoryOf(::SearchViewModel)

    single {
        FileViewModel(
            useCase = get(),
            appDataSource = get(),
            localDataSource = get()
        )
    }

}
