package app.prefs

import android.content.SharedPreferences

import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.R

class SettingsPrefs(val prefs: SharedPreferences) {


    /**
     * Falls back to the localized "not synced" text, so callers get a display string rather than
     * null when no account was stored. This needs AppClass.instance to be set.
     */
    fun getDropboxEmail(): String? {
        return prefs.getString(
            "dropbox_email",
            AppClass.instance!!.getString(R.string.not_sync)
        )
    }

    fun isPdfScrollHorizontal(): Boolean {
        // Defaults to vertical scrolling when the key was never written.
        return prefs.getBoolean("pdf_scroll_horizontal", false)
    }

}
