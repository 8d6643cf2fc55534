/*
 * Exercises the trash through the app's screens: deleting a picture from Pictures, the empty trash
 * screen, restoring and deleting selected rows, and the image preview's restore and delete. Each
 * test starts with a.jpg and b.png indexed in FakeMediaStore. Most tests move them to the trash
 * with MoveToTrashTask and then open the Trash tile from More. Results are checked on disk, in the
 * trash table read through TrashSteps.trashRows, in the list's item count, and by the current
 * navigation destination.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.trash

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash.MoveToTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.TrashSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.TrashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TrashTest {
    /**
     * Set again before each test, because the tests move, delete or overwrite these files.
     */
    private lateinit var a: File
    private lateinit var b: File

    @Before
    fun files() {
        // install must come before add, which inserts into the installed provider's table.
        FakeMediaStore.install()
        AppRobot.internalStorage()
        a = File(AppRobot.storageRoot, "DCIM/a.jpg")
        b = File(AppRobot.storageRoot, "DCIM/b.png")
        // Both files hold the 1024 zero bytes add writes, which is enough for them to be listed
        // and trashed.
        FakeMediaStore.add(a, "image/jpeg")
        FakeMediaStore.add(b, "image/png")
    }

    /** Both pictures (and [more]) go to the trash through the app's task, then the trash screen opens from More. */
    private fun trashBothAndOpen(vararg more: File): Pair<MainActivity, TrashFragment> {
        val main = AppRobot.launch().get()
        // The task gets every path at once. The 2000 ms idle gives it time to finish before the
        // trash screen is opened.
        MoveToTrashTask(main) {}.execute(listOf(a.path, b.path) + more.map { it.path })
        AppRobot.idle(2000)
        // The tile is found by the app's own trash string, so the test follows whatever label the
        // app shows.
        TrashSteps.openMoreTile(main, main.getString(R.string.trash))
        AppRobot.idle()
        return main to AppRobot.currentScreen(main) as TrashFragment
    }

    /**
     * A long click puts the row showing name into the trash list's selection.
     */
    private fun select(trash: TrashFragment, name: String) =
        TrashSteps.tapRow(trash.binding().listView, long = true) { TrashSteps.hasText(it, name) }

    @Test
    fun pictureDeleteMovesItToTheTrash() {
        val main = AppRobot.launch().get()
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        // Home's shortcut 0 opens the Pictures screen.
        home.findViewById<RecyclerView>(R.id.homeActions).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRobot.idle()
        val pictures = AppRobot.currentScreen(main) as PicturesFragment
        // Long-clicks the first row that has the selection checkbox view.
        TrashSteps.tapRow(pictures.binding.recyclerView, long = true) { it.findViewById<View>(R.id.checkboxInnerFilesFolder) != null }
        pictures.binding.includedGroup.deleteButton.performClick()
        AppRobot.idle()
        (pictures.childFragmentManager.findFragmentByTag("delete_dialog") as DeleteBottomSheet)
            .requireDialog().findViewById<View>(R.id.delete).performClick()
        AppRobot.idle(2000)

        val row = TrashSteps.trashRows().single()
        // Which picture comes first in the list is not fixed, so the trashed one is whichever file
        // no longer exists.
        val gone = if (a.exists()) b else a
        assertFalse(gone.exists())
        assertEquals(gone.path, row.oldPath)
        assertEquals("IMAGE", row.type)
        assertTrue(File(row.newPath).exists())
        // A single trashed file keeps its own name inside the trash.
        assertEquals(gone.name, File(row.newPath).name)
    }

    @Test
    fun trashScreenFromMoreShowsEmptyStateWhenNothingIsTrashed() {
        val main = AppRobot.launch().get()
        TrashSteps.openMoreTile(main, main.getString(R.string.trash))
        val trash = AppRobot.currentScreen(main) as TrashFragment
        assertEquals(0, trash.binding().listView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, trash.binding().emptyStateBinding.root.visibility)
    }

    @Test
    fun restoreSelectedPutsTheFileBackAndDropsItsRow() {
        val (_, trash) = trashBothAndOpen()
        assertEquals(2, trash.binding().listView.adapter!!.itemCount)
        assertFalse(a.exists())
        // A newer file is written at a's old path before the restore. The restore must keep it and
        // place the returned copy beside it.
        a.writeText("a newer file at the old path")
        select(trash, "a.jpg")
        trash.requireView().findViewById<View>(R.id.btnRestore).performClick()
        AppRobot.idle()
        TrashSteps.confirm()
        AppRobot.idle(2000)

        assertEquals("a newer file at the old path", a.readText())
        // The restored copy gets a name that starts with a_ and ends with .jpg, in the same
        // folder.
        assertTrue(a.parentFile!!.list()!!.any { it.startsWith("a_") && it.endsWith(".jpg") })
        assertEquals(listOf(b.path), TrashSteps.trashRows().map { it.oldPath })
        assertEquals(1, trash.binding().listView.adapter!!.itemCount)
    }

    @Test
    fun deleteSelectedAfterConfirmingRemovesFilesAndRows() {
        // A folder of two files is trashed together with the pictures, to show that deleting its
        // row removes the whole folder copy.
        val old = File(AppRobot.storageRoot, "old").apply { mkdirs() }
        File(old, "one.txt").writeText("1"); File(old, "two.txt").writeText("2")
        val (main, trash) = trashBothAndOpen(old)
        // These are the copies of a.jpg and of the folder. Exactly one is a directory, and it must
        // still hold both text files.
        val copies = TrashSteps.trashRows().filter { it.oldPath != b.path }.map { File(it.newPath) }
        assertEquals(2, copies.single { it.isDirectory }.list()!!.size)
        select(trash, "a.jpg")
        // While selection is on, a plain tap adds the folder row to the selection instead of
        // opening it.
        TrashSteps.tapRow(trash.binding().listView) { TrashSteps.hasText(it, "old") }
        trash.requireView().findViewById<View>(R.id.btnDelete).performClick()
        AppRobot.idle()
        TrashSteps.confirm()
        AppRobot.idle(2000)

        assertTrue(copies.none { it.exists() })
        assertEquals(listOf(b.path), TrashSteps.trashRows().map { it.oldPath })
        assertEquals(1, trash.binding().listView.adapter!!.itemCount)
        // The selection ended with the delete: a tap on the row left opens its preview.
        TrashSteps.tapRow(trash.binding().listView) { TrashSteps.hasText(it, "b.png") }
        AppRobot.idle()
        assertEquals(R.id.trashPreviewFragment, AppRobot.navController(main).currentDestination!!.id)
    }

    @Test
    fun trashedImageOpensPreviewWhoseRestoreAndDeleteActAndReturn() {
        val (main, trash) = trashBothAndOpen()
        // With nothing selected, a plain tap opens the row's preview.
        TrashSteps.tapRow(trash.binding().listView) { TrashSteps.hasText(it, "a.jpg") }
        AppRobot.idle()
        assertEquals(R.id.trashPreviewFragment, AppRobot.navController(main).currentDestination!!.id)
        AppRobot.currentScreen(main).requireView().findViewById<View>(R.id.btnRestore).performClick()
        AppRobot.idle()
        TrashSteps.confirm()
        AppRobot.idle(2000)
        assertTrue(a.exists())
        // Restoring from the preview returns to the trash list.
        assertEquals(R.id.trashFragment, AppRobot.navController(main).currentDestination!!.id)

        val trashB = AppRobot.currentScreen(main) as TrashFragment
        TrashSteps.tapRow(trashB.binding().listView) { TrashSteps.hasText(it, "b.png") }
        AppRobot.idle()
        // Only b is left, so the single row is b's copy. Its path is read before the delete
        // removes the row.
        val copy = File(TrashSteps.trashRows().single().newPath)
        AppRobot.currentScreen(main).requireView().findViewById<View>(R.id.btnDelete).performClick()
        AppRobot.idle()
        TrashSteps.confirm()
        AppRobot.idle(2000)
        assertFalse(copy.exists())
        assertTrue(TrashSteps.trashRows().isEmpty())
        assertEquals(R.id.trashFragment, AppRobot.navController(main).currentDestination!!.id)
    }
}
