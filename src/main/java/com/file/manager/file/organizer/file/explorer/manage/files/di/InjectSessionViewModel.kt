package com.file.manager.file.organizer.file.explorer.manage.files.di

import kotlin.jvm.internal.Lambda
import app.viewmodel2.SessionViewModel

class InjectSessionViewModel(val component: tk.a_2) : Lambda<SessionViewModel>(0),
    () -> SessionViewModel
{
    // Resolves a SessionViewModel from the component on each invoke, without qualifier or
    // parameters.
    override fun invoke(): SessionViewModel = (component.a().a_3 as bl.a_2).d.b(
        null, SessionViewModel::class, null)
}
