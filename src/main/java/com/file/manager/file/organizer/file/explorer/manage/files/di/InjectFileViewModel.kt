/*
 * Gets a FileViewModel from the component's Koin container on every call, with no qualifier or
 * parameters, as a no-argument function.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent

class InjectFileViewModel(val component: KoinComponent) : Lambda<FileViewModel>(0),
    () -> FileViewModel
{
    override fun invoke(): FileViewModel = component.getKoin().get(FileViewModel::class, null, null)
}
