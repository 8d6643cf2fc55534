/*
 * Wraps a Koin component as a function that fetches SettingsPrefs from that component's Koin
 * container each time it is called.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager

import app.prefs.SettingsPrefs
import org.koin.core.component.KoinComponent

class SettingsPrefsProvider(private val holder: KoinComponent) : () -> SettingsPrefs? {

    /**
     * Asks Koin for the SettingsPrefs definition with no qualifier and no parameters.
     */
    override fun invoke(): SettingsPrefs? {
        // The lookup runs on every invoke.
        return holder.getKoin().get(SettingsPrefs::class, null, null)
    }
}
