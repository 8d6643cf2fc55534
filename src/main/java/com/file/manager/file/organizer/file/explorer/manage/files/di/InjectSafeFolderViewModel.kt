package com.file.manager.file.organizer.file.explorer.manage.files.di

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder.SafeFolderDataViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent

class InjectSafeFolderViewModel(val component: KoinComponent) : Lambda<SafeFolderDataViewModel>(0),
    () -> SafeFolderDataViewModel
{
    // Resolves a SafeFolderDataViewModel from the component on each invoke, passing no qualifier or
    // parameters.
    override fun invoke(): SafeFolderDataViewModel = component.getKoin().get(SafeFolderDataViewModel::class, null, null)
}
