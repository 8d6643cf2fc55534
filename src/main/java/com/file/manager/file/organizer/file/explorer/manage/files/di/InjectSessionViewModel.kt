/*
 * Gets a SessionViewModel from the component's Koin container on every call, passing no qualifier
 * or parameters.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import app.viewmodel2.SessionViewModel

class InjectSessionViewModel(val component: KoinComponent) : Lambda<SessionViewModel>(0),
    () -> SessionViewModel
{
    override fun invoke(): SessionViewModel = component.getKoin().get(SessionViewModel::class, null, null)
}
