package com.file.manager.file.organizer.file.explorer.manage.files.di

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxViewModel
import kotlin.jvm.internal.Lambda

class InjectDropBoxViewModel(val component: tk.a_2) : Lambda<DropBoxViewModel>(0),
    () -> DropBoxViewModel
{
    // Resolves a DropBoxViewModel from the component on each invoke, passing no qualifier or
    // parameters.
    override fun invoke(): DropBoxViewModel = (component.a().a_3 as bl.a_2).d.b(
        null, DropBoxViewModel::class, null)
}
