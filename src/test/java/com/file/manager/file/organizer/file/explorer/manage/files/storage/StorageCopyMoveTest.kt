/*
 * Robolectric tests for copying and moving files through the storage screen. Setup creates
 * Src/a.txt, Src/b.txt and Dest/a.txt, so a.txt clashes on paste. pasteIntoDest drives the whole
 * flow: select in Src, choose copy or move, pick internal storage, open Dest and paste. The tests
 * then check the files on disk and the rows shown.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.storage

import android.content.DialogInterface
import android.widget.RadioButton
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageCopyMoveTest {
    private lateinit var root: File

    @Before
    fun files() {
        FakeMediaStore.install()
        root = StorageSteps.internalStorage()
        // Each file's content is its own relative path, so readText later shows where a file came
        // from.
        listOf("Src/a.txt", "Src/b.txt", "Dest/a.txt").forEach { File(root, it).apply { parentFile!!.mkdirs() }.writeText(it) }
    }

    /** Selects [names] in Src, picks copy or move and internal storage, opens Dest and pastes. */
    private fun pasteIntoDest(names: List<String>, copy: Boolean): DeviceStoragesFragment {
        val (main, src) = StorageSteps.openInternalStorage()
        StorageSteps.row(src, "Src").performClick()
        AppRobot.idle()
        // A long press starts selection with the first name, and taps add the rest.
        StorageSteps.row(src, names[0]).performLongClick()
        names.drop(1).forEach { StorageSteps.row(src, it).performClick() }
        val bar = (src.getBinding() as BreadcrumbScreenBinding).navigationBinding
        (if (copy) bar.secondOption else bar.thirdOption).performClick()
        StorageSteps.sheet(src, "copy_move_dialog").findViewById<android.view.View>(R.id.internalStorage).performClick()
        AppRobot.idle(1500)
        val dest = AppRobot.currentScreen(main) as DeviceStoragesFragment
        // Waits up to 10 × 500 ms for the destination list to load before Dest is looked up.
        repeat(10) { if (dest.adapter?.itemCount == 0) AppRobot.idle(500) }
        StorageSteps.row(dest, "Dest").performClick()
        AppRobot.idle()
        (dest.getBinding() as BreadcrumbScreenBinding).footerBinding.firstOption.performClick()
        AppRobot.idle()
        return dest
    }

    @Test
    fun copyWithNameClashKeepsBothAsTheConflictDialogChose() {
        val dest = pasteIntoDest(listOf("a.txt", "b.txt"), copy = true)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // With Rename chosen, the clashing a.txt is pasted as "a (1).txt", with the suffix before
        // the extension; b.txt has no clash.
        dialog.findViewById<RadioButton>(R.id.radioRename)!!.isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRobot.idle(1500)
        assertEquals(setOf("a.txt", "a (1).txt", "b.txt"), File(root, "Dest").list()!!.toSet())
        // The content "Src/a.txt" proves the renamed file is the copy.
        assertEquals("Src/a.txt", File(root, "Dest/a (1).txt").readText())
        // A copy leaves the sources in place.
        assertEquals(setOf("a.txt", "b.txt"), File(root, "Src").list()!!.toSet())
        assertEquals(setOf("a.txt", "a (1).txt", "b.txt"), StorageSteps.rows(dest).keys)
    }

    @Test
    fun moveTakesTheFileOutOfItsFolder() {
        pasteIntoDest(listOf("b.txt"), copy = false)
        // Moving b.txt causes no clash, and Src keeps only a.txt.
        assertEquals(setOf("a.txt", "b.txt"), File(root, "Dest").list()!!.toSet())
        assertEquals(listOf("a.txt"), File(root, "Src").list()!!.toList())
    }
}
