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

    /** The same preferences under the name the Dropbox and document screens use. */
    val sharedPreferences: SharedPreferences get() = prefs

    /** The PDF viewer's night mode, switched from its menu. */
    val isPDFNight: Boolean get() = prefs.getBoolean("pdf_night_mode", false)

    /** Whether PDF pages are swiped one by one (horizontal scrolling), as the page-mode row shows. */
    val swipeGesture: Boolean get() = isPdfScrollHorizontal()

    /** An int setting, 0 when never written. */
    fun getInt(key: String): Int = prefs.getInt(key, 0)

    /** Google Drive list order (ascending or descending) and what it is sorted by. */
    var googleDriveSortOption: Int
        get() = prefs.getInt("GOOGLE_DRIVE_SORT_ORDER", 0)
        set(value) {
            prefs.edit().putInt("GOOGLE_DRIVE_SORT_ORDER", value).apply()
        }

    var googleDriveSortType: Int
        get() = prefs.getInt("GOOGLE_DRIVE_SORT_TYPE", 0)
        set(value) {
            prefs.edit().putInt("GOOGLE_DRIVE_SORT_TYPE", value).apply()
        }

}
