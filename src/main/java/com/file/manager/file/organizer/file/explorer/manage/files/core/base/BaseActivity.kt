/*
 * Base activity with three jobs: it wraps every screen's context in the chosen language, runs the
 * name-conflict check before a paste, and answers write-access questions. The language is applied
 * in attachBaseContext, before the activity creates any view, so resources resolve in that locale.
 * copyFiles, isBusy, copyCallback and copyResultNotifier hold one activity's copy state.
 * requestFolderAccess is open, so a subclass can replace the plain canWrite check.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import app.config.MediaConfig
import app.model2.FileDirItem
import copymove.CopyContinuationTask
import copymove.CopyResultNotifier
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import java.io.File
import java.util.Locale

/**
 * Base of the app's activities: each screen shows in the language chosen in the app.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.withAppLanguage())
    }

    private fun Context.withAppLanguage(): Context {
        // The stored index selects an entry of MediaConfig.LANGUAGES. An index outside the list
        // leaves the context unchanged, so the device language stays in use.
        val language = MediaConfig.LANGUAGES.toList().getOrNull(preferenceHelper.languageIndex) ?: return this
        val locale = Locale(language.id)
        // setDefault changes the process-wide default Locale, which every formatting call made
        // without an explicit locale then uses.
        Locale.setDefault(locale)
        // A copy of the configuration is changed, not the resources' own object.
        // createConfigurationContext returns a new context built on that copy.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        return createConfigurationContext(configuration)
    }

    // ---------------------------------------------------------------------------------------------
    // Copy and move (the storage screens' paste)

    /** True while a copy or move is being prepared or runs; the storage screen does not reload meanwhile. */
    var isBusy = false

    /** Gets the destination once a copy or move has finished; dropped after one use or a failure. */
    var copyCallback: ((String) -> Unit)? = null

    /** Shows how a copy or move went and hands the destination to [copyCallback]. */
    val copyResultNotifier: CopyResultNotifier by lazy { CopyResultNotifier(this) }

    /** The copy or move is over (done, failed or cancelled in the conflict dialog). */
    fun endCopyOperation() {
        isBusy = false
    }

    /**
     * Goes through [files] (paths) from [index] on: a name that already stands in [destinationPath]
     * and has no choice in [conflictResolutions] yet (by target path) is put to the conflict dialog
     * (ConflictCheckRunnable), which records the choice and goes on with the next file
     * (CopyContinuationTask). When every file is checked, [callback] gets [destinationPath]; a
     * cancelled dialog ends the operation instead.
     */
    fun copyFiles(
        files: ArrayList<String>,
        destinationPath: String,
        index: Int,
        conflictResolutions: LinkedHashMap<String, Any>,
        callback: (String) -> Unit
    ) {
        // isBusy stays true after this method returns, including when the conflict dialog was
        // opened. Only endCopyOperation clears it.
        isBusy = true
        var position = index
        while (position < files.size) {
            val source = File(files[position])
            val target = File(destinationPath, source.name)
            // Only a target that exists and has no recorded choice stops the loop; a choice
            // already stored under the target path lets the file through. Example: for files a, b
            // and c where only b already exists at the destination with no choice yet, the loop
            // stops at position 1 and opens the dialog for b.
            if (target.exists() && !conflictResolutions.containsKey(target.path)) {
                // A FileDirItem is built for every file, because the dialog receives the whole
                // list as well as the item at position.
                val targets = ArrayList(files.map { path ->
                    val file = File(path)
                    FileDirItem(File(destinationPath, file.name).path, file.name, file.isDirectory)
                })
                // The continuation carries the current position and the same map, so once a choice
                // is recorded the scan can resume where it stopped.
                val continuation = CopyContinuationTask(this, files, destinationPath, position, conflictResolutions, callback)
                runOnUiThread(
                    ConflictCheckRunnable(0, this, targets[position], destinationPath, targets, conflictResolutions) {
                        continuation.run()
                    }
                )
                // Returning here leaves callback to a later run of the scan.
                return
            }
            position++
        }
        // Reached when no file needs a choice, which includes an empty list or an index at or
        // beyond its end.
        callback(destinationPath)
    }

    // ---------------------------------------------------------------------------------------------
    // Write access

    /**
     * Calls back whether the folder of [path] can be written. Activities that can ask the user
     * for access to a folder (MainActivity) do so here.
     */
    open fun requestFolderAccess(path: String, callback: (Boolean) -> Unit) {
        val file = File(path)
        // A path that is not a directory, including one that does not exist, is judged by its
        // parent folder. A path with no parent counts as writable.
        val folder = if (file.isDirectory) file else file.parentFile
        callback(folder == null || folder.canWrite())
    }

    /** Write access for a path outside internal storage (SD card, USB): as [requestFolderAccess]. */
    fun requestRootAccess(path: String, callback: (Boolean) -> Unit) = requestFolderAccess(path, callback)
}
