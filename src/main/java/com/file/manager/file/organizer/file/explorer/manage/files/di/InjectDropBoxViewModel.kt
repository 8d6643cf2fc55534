/*
 * Gets a DropBoxViewModel from the component's Koin container on every call, with no qualifier or
 * parameters, as a no-argument function.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent

class InjectDropBoxViewModel(val component: KoinComponent) : Lambda<DropBoxViewModel>(0),
    () -> DropBoxViewModel
{
    override fun invoke(): DropBoxViewModel = component.getKoin().get(DropBoxViewModel::class, null, null)
}
