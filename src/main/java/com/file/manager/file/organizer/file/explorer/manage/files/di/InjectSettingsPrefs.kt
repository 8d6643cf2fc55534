/*
 * Gets SettingsPrefs from the component's Koin container on every call, passing no qualifier or
 * parameters.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import app.prefs.SettingsPrefs

class InjectSettingsPrefs(val component: KoinComponent) : Lambda<SettingsPrefs>(0),
    () -> SettingsPrefs
{
    override fun invoke(): SettingsPrefs = component.getKoin().get(SettingsPrefs::class, null, null)
}
