package com.file.manager.file.organizer.file.explorer.manage.files.di

import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import kotlin.jvm.internal.Lambda

class InjectFileViewModel(val component: tk.a_2) : Lambda<FileViewModel>(0),
    () -> FileViewModel
{
    // Resolves a FileViewModel from the component on each invoke, with no qualifier or parameters.
    override fun invoke(): FileViewModel = (component.a().a_3 as bl.a_2).d.b(
        null, FileViewModel::class, null)
}
