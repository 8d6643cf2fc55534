/*
 * Drives multi-select and delete in the storage browser. A long press starts an action mode whose
 * title counts the selection, and Select all widens it to every row. The delete sheet then either
 * removes files for good or moves them to the trash and records them in the trash_data table. Each
 * test opens the Work folder through openWork and selects rows before calling delete, because
 * delete taps the selection bar.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.storage

import android.widget.CheckBox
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageSelectTest {
    private lateinit var dir: File

    @Before
    fun files() {
        FakeMediaStore.install()
        dir = File(StorageSteps.internalStorage(), "Work")
        // Each file's content is its own name, so all three are non-empty.
        listOf("a.txt", "b.txt", "c.txt").forEach { File(dir, it).apply { parentFile!!.mkdirs() }.writeText(it) }
    }

    private fun openWork(): DeviceStoragesFragment {
        val (_, screen) = StorageSteps.openInternalStorage()
        StorageSteps.row(screen, "Work").performClick()
        AppRobot.idle()
        return screen
    }

    private fun delete(screen: DeviceStoragesFragment, forever: Boolean) {
        (screen.getBinding() as BreadcrumbScreenBinding).navigationBinding.fourthOption.performClick()
        val sheet = StorageSteps.sheet(screen, "delete_dialog")
        sheet.findViewById<CheckBox>(R.id.checkBoxForever).isChecked = forever
        sheet.findViewById<TextView>(R.id.delete).performClick()
        // Two seconds of looper time let the background delete finish and the list reload before
        // the asserts.
        AppRobot.idle(2000)
    }

    @Test
    fun longPressSelectAllCountsThenDeleteForever() {
        val screen = openWork()
        StorageSteps.row(screen, "a.txt").performLongClick()
        val adapter = screen.adapter!!
        val mode = adapter.actionMode!!
        assertEquals("1 selected", (mode.customView as TextView).text.toString())
        adapter.onActionItemClicked(mode, mode.menu.findItem(R.id.selectAll))
        assertEquals("3 selected", (mode.customView as TextView).text.toString())

        delete(screen, forever = true)
        // Work itself remains, so list() is non-null and must come back empty.
        assertEquals(emptyList<String>(), dir.list()!!.toList())
        assertEquals(emptyMap<String, String>(), StorageSteps.rows(screen))
    }

    @Test
    fun deleteToTrashMovesTheFileAndRecordsIt() {
        val screen = openWork()
        StorageSteps.row(screen, "b.txt").performLongClick()
        delete(screen, forever = false)
        assertFalse(File(dir, "b.txt").exists())
        assertTrue(File(dir, "a.txt").exists())
        // Only b.txt was selected, so the trash table holds exactly one row, its old full path.
        assertEquals(listOf(File(dir, "b.txt").path), StorageSteps.column("SELECT full_path FROM trash_data"))
    }
}
