package com.file.manager.file.organizer.file.explorer.manage.files.core.helpers

import android.content.Context
import android.content.SharedPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getInternalStoragePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getSdCardPath
import java.text.SimpleDateFormat

open class BaseConfig(val context: Context) {
    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Created on first access, so constructing the config does not open the preferences file.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
    }

    // Falls back to a pattern derived from the system's localized date format.
    val dateFormatPattern: String get() = prefs.getString(
        "date_format",
        when ((android.text.format.DateFormat.getDateFormat(context) as SimpleDateFormat).toLocalizedPattern().lowercase().replace(" ", "")) {
        "dd/mm/y" -> "dd/MM/yyyy"
        "mm/dd/y" -> "MM/dd/yyyy"
        "y-mm-dd" -> "yyyy-MM-dd"
        "dd-mm-y" -> "dd-MM-yyyy"
        "mm-dd-y" -> "MM-dd-yyyy"
        "mmmmdy" -> "MMMM d yyyy"
        "dmmmmy" -> "d MMMM yyyy"
        else -> "dd.MM.yyyy"
    })!!

    /**
     * The contains check means the storage path is looked up only while the key is absent. Once a
     * value is stored, even an empty string, that value is returned instead.
     */
    val internalStoragePath: String get() = prefs.getString("internal_storage_path", if (prefs.contains("internal_storage_path")) "" else context.getInternalStoragePath())!!

    /**
     * Same rule as internalStoragePath: any stored value, including an empty one, stops the SD
     * card lookup on later reads.
     */
    var sdCardPath: String
        get() = prefs.getString("sd_card_path_2", if (prefs.contains("sd_card_path_2")) "" else context.getSdCardPath())!!
        set(value) {
            prefs.edit().putString("sd_card_path_2", value).apply()
        }

    /**
     * An empty string means no OTG partition has been stored.
     */
    var otgPartition: String
        get() = prefs.getString("otg_partition_2", "")!!
        set(value) {
            prefs.edit().putString("otg_partition_2", value).apply()
        }

    var otgRealPath: String
        get() = prefs.getString("otg_real_path_2", "")!!
        set(value) {
            prefs.edit().putString("otg_real_path_2", value).apply()
        }

    var otgTreeUri: String
        get() = prefs.getString("otg_tree_uri_2", "")!!
        set(value) {
            prefs.edit().putString("otg_tree_uri_2", value).apply()
        }

    var patternLock: String
        get() = prefs.getString("pattern_lock", "")!!
        set(value) {
            prefs.edit().putString("pattern_lock", value).apply()
        }

    var safeFolderPassword: String
        get() = prefs.getString("safe_folder_password", "")!!
        set(value) {
            prefs.edit().putString("safe_folder_password", value).apply()
        }

    /**
     * Writing null removes the key, so the next read returns the not_sync string again.
     */
    var googleDriveLoggedIn: String?
        get() = prefs.getString("google_drive_logged_in", context.getString(R.string.not_sync))
        set(value) {
            prefs.edit().putString("google_drive_logged_in", value).apply()
        }

    val isKeepLastModified: Boolean
        get() = prefs.getBoolean("keep_last_modified", false)

    /**
     * Returns 0 until a lock type has been saved.
     */
    var lockType: Int
        get() = prefs.getInt("lock_type", DEFAULT_INT)
        set(value) {
            prefs.edit().putInt("lock_type", value).apply()
        }

    var treeUri: String
        get() = prefs.getString("tree_uri_2", "")!!
        set(value) {
            prefs.edit().putString("tree_uri_2", value).apply()
        }
}
