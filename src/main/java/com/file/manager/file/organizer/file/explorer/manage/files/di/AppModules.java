package com.file.manager.file.organizer.file.explorer.manage.files.di;

import dsl.ModuleBuilder;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collects the Koin modules of the app: managers, data, view models, Room, utilities
 * and the photo editor's repositories and view models.
 */
public abstract class AppModules {
    // Koin modules of the app
    public static final List modules = CollectionsKt.listOf(
            ModuleBuilder.module(KoinModulesKt$managerModules$1.INSTANCE),
            ModuleBuilder.module(KoinModulesKt$dataModule$1.INSTANCE),
            ModuleBuilder.module(KoinModulesKt$viewModelModule$1.INSTANCE),
            ModuleBuilder.module(KoinModulesKt$roomModule$1.INSTANCE),
            ModuleBuilder.module(KoinModulesKt$utilsModules$1.INSTANCE),
            ModuleBuilder.module(KoinModulesKt$photoEditorRepos$1.INSTANCE),
            ModuleBuilder.module(KoinModulesKt$photoEditorViewModels$1.INSTANCE)
    );
}
