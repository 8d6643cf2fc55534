package com.file.manager.file.organizer.file.explorer.manage.files.di

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder.SafeFolderViewModel
import kotlin.jvm.internal.Lambda

class InjectSafeFolderViewModel(val component: tk.a_2) : Lambda<SafeFolderViewModel>(0),
    () -> SafeFolderViewModel
{
    // Resolves a SafeFolderViewModel from the component on each invoke, passing no qualifier or
    // parameters.
    override fun invoke(): SafeFolderViewModel = (component.a().a_3 as bl.a_2).d.b(
        null, SafeFolderViewModel::class, null)
}
