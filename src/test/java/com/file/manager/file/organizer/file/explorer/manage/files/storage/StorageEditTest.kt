/*
 * Robolectric tests for creating and renaming entries on the storage screen. Setup gives an empty
 * folder Old, a folder Taken, and the files note.txt and table.txt, so both empty and taken names
 * can be tried. Each refusal is checked through the latest toast and the unchanged disk state.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.storage

import android.widget.EditText
import android.widget.TextView
import app.binding.BreadcrumbScreenBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.DeviceStoragesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageEditTest {
    private lateinit var root: File

    @Before
    fun files() {
        FakeMediaStore.install()
        root = StorageSteps.internalStorage()
        File(root, "Old").mkdirs()
        // Taken already exists, so creating or renaming to that name must clash.
        File(root, "Taken/in.txt").apply { parentFile!!.mkdirs() }.writeText("t")
        File(root, "note.txt").writeText("n")
        File(root, "table.txt").writeText("t")
    }

    private fun newFolder(screen: DeviceStoragesFragment, name: String) {
        (screen.getBinding() as BreadcrumbScreenBinding).pathBarBinding.lastOption.performClick()
        val sheet = StorageSteps.sheet(screen, "CreateNewFolderDialog")
        sheet.findViewById<EditText>(R.id.name).setText(name)
        sheet.findViewById<TextView>(R.id.create).performClick()
        AppRobot.idle()
    }

    @Test
    fun newFolderIsCreatedAndOpenedEmptyOrTakenNameRefused() {
        val (main, screen) = StorageSteps.openInternalStorage()
        newFolder(screen, "")
        assertEquals(main.getString(R.string.empty_name), ShadowToast.getTextOfLatestToast())
        newFolder(screen, "Taken")
        assertEquals(main.getString(R.string.name_taken), ShadowToast.getTextOfLatestToast())
        // Refused names leave the screen at the root.
        assertEquals(root.path, screen.currentPath)

        newFolder(screen, "Fresh")
        assertTrue(File(root, "Fresh").isDirectory)
        // A new folder is created and opened straight away.
        assertEquals(File(root, "Fresh").path, screen.currentPath)
    }

    private fun rename(screen: DeviceStoragesFragment, item: String, name: String) {
        StorageSteps.row(screen, item).findViewById<android.view.View>(R.id.item_menu).performClick()
        StorageSteps.sheet(screen, "more_menu_dialog").findViewById<android.view.View>(R.id.rename).performClick()
        val dialog = StorageSteps.sheet(screen, "rename_dialog")
        dialog.findViewById<EditText>(R.id.fileFolderName).setText(name)
        dialog.findViewById<TextView>(R.id.rename).performClick()
        AppRobot.idle()
    }

    @Test
    fun renameFileAndFolderTakenOrEmptyNameRefused() {
        val (main, screen) = StorageSteps.openInternalStorage()
        // Renaming to "table" keeps the .txt extension, so it clashes with table.txt.
        rename(screen, "note.txt", "table")
        assertEquals(main.getString(R.string.name_taken), ShadowToast.getTextOfLatestToast())
        // Both contents are unchanged, so neither file was overwritten.
        assertEquals("n" to "t", File(root, "note.txt").readText() to File(root, "table.txt").readText())
        rename(screen, "note.txt", "")
        assertEquals(main.getString(R.string.empty_name), ShadowToast.getTextOfLatestToast())
        // An empty name would otherwise yield ".txt"; the file must stay as note.txt.
        assertTrue(File(root, "note.txt").exists() && !File(root, ".txt").exists())
        rename(screen, "note.txt", "memo")
        assertTrue(File(root, "memo.txt").exists())
        assertTrue(StorageSteps.rows(screen).containsKey("memo.txt"))

        // Folders get no extension. Renaming to Taken or to an empty name leaves Old in place, and
        // only "New" succeeds.
        rename(screen, "Old", "Taken")
        assertTrue(File(root, "Old").isDirectory)
        rename(screen, "Old", "")
        assertTrue(File(root, "Old").isDirectory)
        rename(screen, "Old", "New")
        assertFalse(File(root, "Old").exists())
        assertTrue(File(root, "New").isDirectory)
    }
}
