/*
 * Tests the actions on the Pictures screen's selection bar. select opens Pictures from home and
 * long-presses one cell, where the cell order is newest first. tap presses a bar button, then a
 * button on the sheet that opens, found by its tag, and waits 2000 ms. Copy and move are checked
 * through the SessionViewModel that the destination sheet fills. Delete is checked in trash and
 * forever modes, and the more menu through favourite, details and rename.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.pictures

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel2.SessionViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.MediaSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PictureActionsTest {

    private lateinit var a: File
    private lateinit var c: File

    @Before
    fun files() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        a = MediaSteps.picture("DCIM/a.png", ageDays = 1)
        // a at 1 day is cell 0 and c at 40 days is the last cell.
        c = MediaSteps.picture("Camera/c.png", ageDays = 40)
    }

    /** Opens Pictures and long-presses the cell of [index] (newest first). */
    private fun select(main: MainActivity, index: Int): PicturesFragment {
        val screen = MediaSteps.openFromHome(main, 0) as PicturesFragment
        MediaSteps.holders(screen.requireView().findViewById<RecyclerView>(R.id.recyclerView), 1)[index].itemView.performLongClick()
        AppRobot.idle()
        return screen
    }

    /**
     * The sheet is found on the screen's own child fragment manager. The long idle lets file work
     * finish before the caller asserts.
     */
    private fun tap(screen: PicturesFragment, bar: Int, sheetTag: String, button: Int): View {
        screen.requireView().findViewById<View>(bar).performClick()
        AppRobot.idle()
        val sheet = screen.childFragmentManager.findFragmentByTag(sheetTag)!!.requireView()
        sheet.findViewById<View>(button).performClick()
        AppRobot.idle(2000)
        return sheet
    }

    @Test
    fun copyGoesThroughTheDestinationSheetToStorageWithThePicture() {
        val main = AppRobot.launch().get()
        val screen = select(main, 0)
        // Picking internal storage opens the storage list and leaves the session holding a copy
        // operation and the selected picture.
        tap(screen, R.id.copyButton, "copy_move_dialog", R.id.internalStorage)
        assertEquals(R.id.deviceStoragesFragment, AppRobot.navController(main).currentDestination!!.id)
        val session = KoinJavaComponent.get<SessionViewModel>(SessionViewModel::class.java)
        assertEquals("local_storage_copy", session.operation)
        // Session items are cast to MediaFileItem to read their paths; any other type throws.
        assertEquals(listOf(a.absolutePath), session.localItems.map { (it as app.model2.MediaFileItem).path })
    }

    @Test
    fun moveAlsoGoesThroughTheDestinationSheet() {
        val main = AppRobot.launch().get()
        // editButton on cell 1 (c) opens the same sheet as a move operation.
        tap(select(main, 1), R.id.editButton, "copy_move_dialog", R.id.internalStorage)
        assertEquals(R.id.deviceStoragesFragment, AppRobot.navController(main).currentDestination!!.id)
        assertEquals("local_storage_move", KoinJavaComponent.get<SessionViewModel>(SessionViewModel::class.java).operation)
    }

    @Test
    fun deleteMovesToTrashOrDeletesForever() {
        // two paths whose hash codes are equal
        val aa = MediaSteps.picture("DCIM/Aa.png", ageDays = 2)
        // "Aa" and "BB" both hash to 2112 (65*31+97 and 66*31+66), and the rest of the path is the
        // same, so the full paths hash alike. The asserts check that only BB goes.
        val bb = MediaSteps.picture("DCIM/BB.png", ageDays = 3)
        val main = AppRobot.launch().get()
        // The order is a, Aa, BB, c, so index 3 is c, sent to the trash by default.
        tap(select(main, 3), R.id.deleteButton, "delete_dialog", R.id.delete)
        assertFalse(c.exists())
        val trash = runBlocking { KoinJavaComponent.get<repository.TrashUseCase>(repository.TrashUseCase::class.java).getTrashFlow().first() }
        assertEquals(1, trash.size)

        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        // After c has gone, the order is a, Aa, BB, so index 2 is BB.
        val screen = select(main, 2)
        screen.requireView().findViewById<View>(R.id.deleteButton).performClick()
        AppRobot.idle()
        val sheet = screen.childFragmentManager.findFragmentByTag("delete_dialog")!!.requireView()
        sheet.findViewById<android.widget.CompoundButton>(R.id.checkBoxForever).isChecked = true
        sheet.findViewById<View>(R.id.delete).performClick()
        AppRobot.idle(2000)
        assertFalse(bb.exists())
        assertTrue(aa.exists())
        // No file named BB.png is left anywhere under storage, not even a trash copy.
        assertFalse(AppRobot.storageRoot.walk().any { it.name.contains("BB.png") })
    }

    @Test
    fun moreMenuFavouritesRenamesAndShowsDetails() {
        val main = AppRobot.launch().get()
        var screen = select(main, 0)
        // Cell 0 is a, which becomes the only favourite.
        tap(screen, R.id.moreButton, "more_menu_dialog", R.id.favorite)
        val favs = runBlocking { KoinJavaComponent.get<FileViewModel>(FileViewModel::class.java).localDataSource.getFavoritePaths() }
        assertEquals(listOf(a.absolutePath), favs)

        // The current screen is fetched again after the favourite action, before the next long
        // press.
        screen = AppRobot.currentScreen(main) as PicturesFragment
        MediaSteps.holders(screen.requireView().findViewById(R.id.recyclerView), 1)[0].itemView.performLongClick()
        tap(screen, R.id.moreButton, "more_menu_dialog", R.id.details)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        tap(screen, R.id.moreButton, "more_menu_dialog", R.id.rename)
        val rename = screen.childFragmentManager.findFragmentByTag("rename_dialog") as DialogFragment
        rename.requireView().findViewById<EditText>(R.id.fileFolderName).setText("trip")
        rename.requireView().findViewById<View>(R.id.rename).performClick()
        AppRobot.idle(2000)
        // The typed name "trip" keeps the .png extension in the same folder.
        assertTrue(File(a.parentFile, "trip.png").exists())
        assertFalse(a.exists())
    }
}
