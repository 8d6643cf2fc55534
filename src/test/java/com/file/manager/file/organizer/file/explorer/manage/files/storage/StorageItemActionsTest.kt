/*
 * Robolectric tests for per-item actions on the storage screen inside the folder Box: details,
 * open with, share of a multi-selection, and toggling a favourite. Setup writes one.txt at 2048
 * bytes and two.txt at 1 byte. menu opens a row's more-menu sheet and taps the given option.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.storage

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.binding.BreadcrumbScreenBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.DeviceStoragesFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageItemActionsTest {
    private lateinit var root: File

    @Before
    fun files() {
        FakeMediaStore.install()
        root = StorageSteps.internalStorage()
        File(root, "Box").mkdirs()
        // 2048 bytes is shown as "2.0 KB" below, which is 2048 / 1024.
        File(root, "Box/one.txt").writeText("x".repeat(2048))
        File(root, "Box/two.txt").writeText("y")
    }

    private fun menu(screen: DeviceStoragesFragment, name: String, option: Int) {
        StorageSteps.row(screen, name).findViewById<View>(R.id.item_menu).performClick()
        StorageSteps.sheet(screen, "more_menu_dialog").findViewById<View>(option).performClick()
        AppRobot.idle()
    }

    private fun openBox(): Pair<com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity, DeviceStoragesFragment> {
        val (main, screen) = StorageSteps.openInternalStorage()
        StorageSteps.row(screen, "Box").performClick()
        AppRobot.idle()
        return main to screen
    }

    @Test
    fun detailsOpenWithAndShareOfTheSelectedFiles() {
        val (main, screen) = openBox()
        menu(screen, "one.txt", R.id.details)
        val details = ShadowDialog.getLatestDialog()
        assertEquals("one.txt", details.findViewById<TextView>(R.id.title).text.toString())
        // The details path is the parent folder, not the file itself.
        assertEquals(File(root, "Box").path, details.findViewById<TextView>(R.id.filePath).text.toString())
        assertEquals("2.0 KB", details.findViewById<TextView>(R.id.fileSize).text.toString())
        details.dismiss()
        menu(screen, "two.txt", R.id.openWith)
        // Open with wraps an ACTION_VIEW intent in a chooser, and the .txt name gives text/plain.
        val openWith = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, openWith.action)
        assertEquals("text/plain", openWith.type)

        // A long press then a tap selects both files, and the navigation bar's first option shares
        // them.
        StorageSteps.row(screen, "one.txt").performLongClick()
        StorageSteps.row(screen, "two.txt").performClick()
        (screen.getBinding() as BreadcrumbScreenBinding).navigationBinding.firstOption.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals(2, share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun favouriteIsAddedThenRemoved() {
        val (_, screen) = openBox()
        val path = File(root, "Box/two.txt").path
        menu(screen, "two.txt", R.id.favorite)
        AppRobot.idle()
        // Favouriting stores the full path in the favorites table and shows the row's favourite
        // marker; a second tap removes the stored path.
        assertEquals(listOf(path), StorageSteps.column("SELECT full_path FROM favorites"))
        assertEquals(View.VISIBLE, StorageSteps.row(screen, "two.txt").findViewById<View>(R.id.toggle_favorite).visibility)
        menu(screen, "two.txt", R.id.favorite)
        AppRobot.idle()
        assertEquals(emptyList<String>(), StorageSteps.column("SELECT full_path FROM favorites"))
    }
}
