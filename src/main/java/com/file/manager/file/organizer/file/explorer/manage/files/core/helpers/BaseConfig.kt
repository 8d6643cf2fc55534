package com.file.manager.file.organizer.file.explorer.manage.files.core.helpers

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import app.config.MediaConfig
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getInternalStoragePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getSdCardPath
import java.text.SimpleDateFormat

open class BaseConfig(val context: Context) {
    companion object {
        const val DEFAULT_INT = 0

        /** Lock types stored under "lock_type": none, pattern, PIN. */
        const val LOCK_NONE = 0
        const val LOCK_PATTERN = 1
        const val LOCK_PIN = 2

        /** View types: 1 shows a grid, 2 a list. */
        const val VIEW_TYPE_GRID = 1
        const val VIEW_TYPE_LIST = 2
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

    // The same preferences under the other names callers use.
    val preferences: SharedPreferences get() = prefs
    val sharedPreferences: SharedPreferences get() = prefs
    fun prefs(): SharedPreferences = prefs
    fun preferences(): SharedPreferences = prefs
    fun sharedPreferences(): SharedPreferences = prefs
    fun sharedPrefs(): SharedPreferences = prefs
    @JvmName("prefsOf")
    fun getPrefs(): SharedPreferences = prefs

    // Lock type (LOCK_NONE, LOCK_PATTERN, LOCK_PIN) under the names callers use.
    fun lockType(): Int = lockType
    @JvmName("lockTypeOf")
    fun getLockType(): Int = lockType
    @JvmName("putLockType")
    fun setLockType(type: Int) {
        lockType = type
    }
    fun saveLockType(type: Int) {
        lockType = type
    }
    fun lockCount(): Int = lockType
    fun getSecurityType(): Int = lockType
    val itemCount: Int get() = lockType
    fun count(): Int = lockType

    /** The safe folder's PIN, kept as safeFolderPassword; an empty string means none is set. */
    var pin: String
        get() = safeFolderPassword
        set(value) {
            safeFolderPassword = value
        }
    @JvmName("putPin")
    fun setPin(value: String) {
        pin = value
    }
    fun savePin(value: String) {
        pin = value
    }
    @JvmName("pinOf")
    fun getPin(): String = pin

    // The pattern (its hash) is stored as patternLock.
    fun setPatternHash(hash: String) {
        patternLock = hash
    }
    fun savePattern(hash: String) {
        patternLock = hash
    }
    fun getPattern(): String = patternLock
    fun savedPattern(): String = patternLock

    fun setPassword(password: String) {
        safeFolderPassword = password
    }

    // Storage figures shown on the copy/move sheet, as the home screen last computed them.
    fun saveInternalStorageSpace(text: String) {
        prefs.edit().putString("internal_storage_space", text).apply()
    }
    fun saveSdCardStorageSpace(text: String) {
        prefs.edit().putString("sd_card_storage_space", text).apply()
    }

    /** The Google Drive account shown on the storage screens, or the not_sync text. */
    val syncState: String? get() = googleDriveLoggedIn
    fun saveDriveAccount(account: String?) {
        googleDriveLoggedIn = account
    }
    fun setGoogleAccount(account: String?) {
        googleDriveLoggedIn = account
    }
    fun getGoogleAccount(): String? = googleDriveLoggedIn
    /** Stores the Drive label that the storage screens show (an account, or not_sync after sign-out). */
    fun show(label: String?) {
        googleDriveLoggedIn = label
    }

    // How file lists are laid out: VIEW_TYPE_GRID or VIEW_TYPE_LIST.
    var viewType: Int
        get() = prefs.getInt("view_type", VIEW_TYPE_LIST)
        set(value) {
            prefs.edit().putInt("view_type", value).apply()
        }
    val viewMode: Int get() = viewType
    fun setViewMode(type: Int) {
        viewType = type
    }
    fun loadViewType(): Int = viewType
    fun saveViewType(type: Int) {
        viewType = type
    }
    /** The view type of a folder's listing (the one view type of the file lists). */
    fun getFolderViewType(path: String): Int = viewType

    // Hidden files
    val showHidden: Boolean get() = prefs.getBoolean("show_hidden", false)
    fun showHidden(): Boolean = showHidden
    fun isShowHidden(): Boolean = showHidden
    val showHiddenFiles: Boolean get() = showHidden

    /** Whether folders are listed with the files (the layout sheet's "hide folders" is its opposite). */
    fun showFolders(): Boolean = prefs.getBoolean("show_folders", true)
    fun addGridIconsSize(size: Int) {
        prefs.edit().putInt("grid_icons_size", size).apply()
    }

    /** The sort order of a folder's listing (the one stored "sort_order"). */
    fun sortModeFor(path: String): Int =
        prefs.getInt("sort_order", context.resources.getInteger(R.integer.default_sorting))

    /** Root of the internal storage, under the names callers use. */
    val storagePath: String get() = internalStoragePath
    fun storagePath(): String = internalStoragePath
    fun externalRoot(): String = internalStoragePath

    /** The date pattern the date labels use, and the time pattern after it. */
    fun sortLabel(): String = dateFormatPattern
    val timeFormatPattern: String
        get() = if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"

    var textColor: Int
        get() = prefs.getInt("text_color", ContextCompat.getColor(context, R.color.textColorPrimary))
        set(value) {
            prefs.edit().putInt("text_color", value).apply()
        }

    /** Index into MediaConfig.languages of the chosen language. */
    val languageIndex: Int get() = prefs.getInt(MediaConfig.LANGUAGE_KEY, 0)
}
