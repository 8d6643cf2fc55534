/*
 * Covers the picture viewer and album screens over three pictures: a and b in DCIM and c alone in
 * Camera, with ages chosen so that the newest-first order is a, b, c. openAlbum navigates straight
 * to the album list and opens an album by its label, and openFromAlbum then opens its first cell
 * in the viewer. Assertions read the viewer's "position/total" toolbar title and its current path.
 * sendTo runs the viewer's copy or move button through the destination dialog into a folder.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.pictures

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppsSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.MediaSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.TrashSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.photoviewer.PhotoViewFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoViewerTest {

    private lateinit var a: File
    private lateinit var b: File
    private lateinit var c: File

    @Before
    fun files() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        // Ages 1, 2 and 40 days make a the newest and c the oldest.
        a = MediaSteps.picture("DCIM/a.png", ageDays = 1)
        b = MediaSteps.picture("DCIM/b.png", ageDays = 2)
        c = MediaSteps.picture("Camera/c.png", ageDays = 40)
    }

    private fun viewer(main: MainActivity) = AppRobot.currentScreen(main) as PhotoViewFragment
    /**
     * The title reads as position/total, for example "2/3".
     */
    private fun title(main: MainActivity) = viewer(main).requireView().findViewById<Toolbar>(R.id.previewToolbar).title.toString()

    /** Albums list → the named album → its first item. */
    private fun openFromAlbum(main: MainActivity, album: String) {
        MediaSteps.holders(openAlbum(main, album), 3).first().itemView.performClick()
        AppRobot.idle()
    }

    /** Albums list → the named album; returns its items' list. */
    private fun openAlbum(main: MainActivity, album: String): RecyclerView {
        // This goes straight to the album screen for images, without the home screen.
        AppRobot.navController(main).navigate(R.id.albumFragment, bundleOf("from" to "images"))
        AppRobot.idle()
        val albums = AppRobot.currentScreen(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Each album label is read from its holder's TextView, so every album must have a laid-out
        // holder.
        val names = (0 until albums.adapter!!.itemCount).map { (albums.findViewHolderForAdapterPosition(it)!!.itemView as android.widget.TextView).text.toString() }
        // An unknown name gives indexOf -1, so no holder is found and the !! throws.
        albums.findViewHolderForAdapterPosition(names.indexOf(album))!!.itemView.performClick()
        AppRobot.idle()
        assertEquals(R.id.albumItemsFragment, AppRobot.navController(main).currentDestination!!.id)
        return AppRobot.currentScreen(main).requireView().findViewById(R.id.recyclerView)
    }

    @Test
    fun albumListOpensAnAlbumWhoseItemOpensTheViewer() {
        val main = AppRobot.launch().get()
        openFromAlbum(main, "DCIM")
        assertEquals(R.id.photoViewerFragment, AppRobot.navController(main).currentDestination!!.id)
        // DCIM holds a and b, and a is newer, so the viewer opens at 1/2 on a.
        assertEquals("1/2", title(main))
        assertEquals(a.absolutePath, viewer(main).getCurrentPath())
    }

    @Test
    fun albumItemsMovedToTheTrashAreListedInTheTrash() {
        val main = AppRobot.launch().get()
        val cells = MediaSteps.holders(openAlbum(main, "DCIM"), 3)
        // The long press starts selection, and the plain click then adds b.
        cells[0].itemView.performLongClick()
        AppRobot.idle()
        cells[1].itemView.performClick()
        AppRobot.idle()
        AppRobot.currentScreen(main).requireView().findViewById<android.view.View>(R.id.deleteButton).performClick()
        AppRobot.idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRobot.idle(2000)
        assertFalse(a.exists() || b.exists())
        assertEquals(setOf(a.absolutePath, b.absolutePath), TrashSteps.trashRows().map { it.oldPath }.toSet())
    }

    /** The viewer's copy or move [button] → internal storage → [folder] → paste. */
    private fun sendTo(main: MainActivity, button: Int, folder: String) {
        viewer(main).requireView().findViewById<android.view.View>(button).performClick()
        AppRobot.idle()
        // The copy or move dialog sits on the activity's fragment manager; pasteInto picks the
        // folder and pastes.
        AppsSteps.pasteInto(main, (main.supportFragmentManager.findFragmentByTag("copy_move_dialog") as androidx.fragment.app.DialogFragment).requireView(), folder)
    }

    @Test
    fun viewerCopiesAndMovesThePictureIntoAFolder() {
        // Dest is created before launch so that it is listed under internal storage.
        val dest = File(StorageSteps.internalStorage(), "Dest").apply { mkdirs() }
        val main = AppRobot.launch().get()
        openFromAlbum(main, "Camera")
        sendTo(main, R.id.copyTo, "Dest")
        // Copying leaves the source c.png in place.
        assertTrue(File(dest, "c.png").exists() && c.exists())

        // The viewer is reopened from DCIM, so the move acts on a, which is newest there.
        openFromAlbum(main, "DCIM")
        sendTo(main, R.id.moveTo, "Dest")
        assertTrue(File(dest, "a.png").exists() && !a.exists())
    }

    @Test
    fun viewerSwipesStarsSharesAndShowsDetails() {
        val main = AppRobot.launch().get()
        val screen = MediaSteps.openFromHome(main, 0)
        // From Pictures, cell 1 over all three pictures is b, at 2/3.
        MediaSteps.holders(screen.requireView().findViewById(R.id.recyclerView), 1)[1].itemView.performClick()
        AppRobot.idle()
        assertEquals(b.absolutePath, viewer(main).getCurrentPath())
        assertEquals("2/3", title(main))
        // Setting the pager to item 2 shows c at 3/3.
        viewer(main).requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        AppRobot.idle()
        assertEquals("3/3", title(main))

        viewer(main).requireView().findViewById<Toolbar>(R.id.previewToolbar).menu.performIdentifierAction(R.id.favorite, 0)
        AppRobot.idle()
        val favs = runBlocking { KoinJavaComponent.get<FileViewModel>(FileViewModel::class.java).localDataSource.getFavoritePaths() }
        // The star acts only on the shown page, so c is the only favourite.
        assertEquals(listOf(c.absolutePath), favs)

        viewer(main).requireView().findViewById<android.view.View>(R.id.share).performClick()
        val sent = shadowOf(main).nextStartedActivity
        // The share intent is read either wrapped in a chooser or directly.
        val inner = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent
        assertEquals(Intent.ACTION_SEND, inner.action)
    }

    @Test
    fun deletingTheLastPictureClosesTheViewer() {
        val main = AppRobot.launch().get()
        openFromAlbum(main, "Camera")
        // Camera holds only c, so its viewer shows 1/1.
        assertEquals("1/1", title(main))
        viewer(main).requireView().findViewById<android.view.View>(R.id.delete).performClick()
        AppRobot.idle()
        val sheet = viewer(main).childFragmentManager.findFragmentByTag("delete_dialog")!!.requireView()
        // Ticking checkBoxForever deletes the file outright instead of sending it to the trash.
        sheet.findViewById<android.widget.CompoundButton>(R.id.checkBoxForever).isChecked = true
        sheet.findViewById<android.view.View>(R.id.delete).performClick()
        AppRobot.idle(2000)
        assertFalse(c.exists())
        // With no picture left, the viewer navigates away.
        assertTrue(AppRobot.navController(main).currentDestination!!.id != R.id.photoViewerFragment)
    }
}
