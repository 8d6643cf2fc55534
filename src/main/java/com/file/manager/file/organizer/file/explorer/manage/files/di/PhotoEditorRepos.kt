/*
 * Registers the photo editor and photo viewer repositories as singletons built by constructor
 * reference, so singleOf fills every constructor parameter from the container, and makes each one
 * available under its interface type.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import editor.PhotoEditorRepository
import editor.PhotoEditorRepositoryImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import viewer.PhotoViewerRepository
import viewer.PhotoViewerRepositoryImpl

val photoEditorRepos = module{
    singleOf(::PhotoEditorRepositoryImpl) bind PhotoEditorRepository::class
    singleOf(::PhotoViewerRepositoryImpl) bind PhotoViewerRepository::class
    singleOf(::PhotoViewerRepositoryImpl) { bind<PhotoViewerRepository>() }
}
