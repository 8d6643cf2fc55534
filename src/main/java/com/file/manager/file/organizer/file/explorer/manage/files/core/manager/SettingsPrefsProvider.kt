package com.file.manager.file.organizer.file.explorer.manage.files.core.manager

import app.prefs.SettingsPrefs

class SettingsPrefsProvider(private val holder: tk.a_2) : () -> SettingsPrefs? {

    override fun invoke(): SettingsPrefs? {
        // The lookup runs on every invoke. The cast throws if a_3 is another type.
        return (holder.a().a_3 as bl.a_2).d.b(null, SettingsPrefs::class, null)
    }
}
