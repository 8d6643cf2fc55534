/*
 * RepositoryViewModel is a factory, so each lookup builds a new instance, while
 * PhotoViewerViewModel is a singleton whose one instance and state are shared by every consumer.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel
import app.model.RepositoryViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val photoEditorViewModels = module{
    factoryOf(::RepositoryViewModel)
    singleOf(::PhotoViewerViewModel)
}
