package com.file.manager.file.organizer.file.explorer.manage.files.di

import kotlin.jvm.internal.Lambda
import app.prefs.SettingsPrefs

class InjectSettingsPrefs(val component: tk.a_2) : Lambda<SettingsPrefs>(0),
    () -> SettingsPrefs
{
    // Resolves a SettingsPrefs instance on each invoke, with no qualifier or parameters.
    override fun invoke(): SettingsPrefs = (component.a().a_3 as bl.a_2).d.b(
        null, SettingsPrefs::class, null)
}
