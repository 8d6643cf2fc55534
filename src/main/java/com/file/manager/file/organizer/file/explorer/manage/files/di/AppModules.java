package com.file.manager.file.organizer.file.explorer.manage.files.di;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collects the Koin modules of the app: managers, data, view models, Room, utilities
 * and the photo editor's repositories and view models.
 */
public abstract class AppModules {
    // Koin modules of the app
    public static final List modules = CollectionsKt.listOf(
            ManagerModulesKt.getManagerModules(),
            DataModuleKt.getDataModule(),
            ViewModelModuleKt.getViewModelModule(),
            RoomModuleKt.getRoomModule(),
            UtilsModulesKt.getUtilsModules(),
            PhotoEditorReposKt.getPhotoEditorRepos(),
            PhotoEditorViewModelsKt.getPhotoEditorViewModels()
    );
}
