/*
 * Provides one SettingsPrefs wrapping a private SharedPreferences file, so every settings read and
 * write goes through that same file.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import app.prefs.SettingsPrefs

val utilsModules = module {
    single {
        SettingsPrefs(
            androidContext().getSharedPreferences(
                "dropbox_preferences",
                Context.MODE_PRIVATE
            )
        )
    }
}
