/*
 * Drives the search screen end to end under Robolectric, from the home screen through Favourites'
 * toolbar search, over four files seeded into a fake media store. openSearch reaches the screen,
 * names reads the visible result rows after a short wait, and row picks one of them by its label.
 * The first test checks name matching, the sort sheet and a type chip. The second runs a single
 * row's menu (favourite, compress, trash) and then the multi-select bar. Every UI step is followed
 * by AppRobot.idle so that posted work and navigation settle before anything is asserted.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.more

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import android.os.Environment
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AudioSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.TrashSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.search.SearchFragment
import net.lingala.zip4j.ZipFile
import org.robolectric.shadows.ShadowDialog
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun files() {
        // The fake store is installed before any file is added, and internal storage is set up
        // before storageRoot is read.
        FakeMediaStore.install()
        AppRobot.internalStorage()
        val root = AppRobot.storageRoot
        // The three report files get 300, 100 and 200 bytes, so sorting by size gives a different
        // order from sorting by name; the song matches no "report" query.
        FakeMediaStore.add(File(root, "Documents/report-b.pdf"), "application/pdf", bytes = 300)
        FakeMediaStore.add(File(root, "Documents/report-a.txt"), "text/plain", bytes = 100)
        FakeMediaStore.add(File(root, "DCIM/report-c.jpg"), "image/jpeg", bytes = 200)
        FakeMediaStore.add(File(root, "Music/song.mp3"), "audio/mpeg")
    }

    /** Home → More → Favourites → the toolbar's search. */
    private fun openSearch(main: MainActivity): Fragment {
        // The home screen is a child of the current screen, so it is found among the child
        // fragments by its class name.
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        // Per the KDoc, position 5 here and position 7 in the next list lead to Favourites; if
        // either list's order changes, every test in this class breaks.
        home.findViewById<RecyclerView>(R.id.homeActions).findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        AppRobot.idle()
        AppRobot.currentScreen(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        AppRobot.idle()
        val toolbar = AppRobot.currentScreen(main).requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.search, 0)
        AppRobot.idle()
        // This fails early if the toolbar action did not navigate, rather than failing later on a
        // missing view.
        assertEquals(R.id.searchFragment, AppRobot.navController(main).currentDestination!!.id)
        return AppRobot.currentScreen(main)
    }

    private fun names(list: RecyclerView): List<String> {
        // The 300 ms wait lets rows posted after typing be laid out. Only attached children are
        // read, so rows scrolled off screen are never listed.
        AppRobot.idle(300)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString() }
    }

    @Test
    fun typingFindsByNameFilterAndSortNarrowAndOrder() {
        val main = AppRobot.launch().get()
        val search = openSearch(main).requireView()
        val results = search.findViewById<RecyclerView>(R.id.resultsList)
        // An upper-case query still matches the lower-case names, and the results come back in
        // name order: a, b, c.
        search.findViewById<EditText>(R.id.searchInput).setText("REPORT")
        AppRobot.idle()
        assertEquals(listOf("report-a.txt", "report-b.pdf", "report-c.jpg"), names(results))

        search.findViewById<View>(R.id.filterBar).performClick()
        AppRobot.idle()
        val sheet = AppRobot.currentScreen(main).childFragmentManager.findFragmentByTag("SortBySheet")!!.requireView()
        // Sorting by size in descending order gives report-b (300), report-c (200), report-a
        // (100).
        sheet.findViewById<android.widget.RadioGroup>(R.id.sortingRadioGroup).check(R.id.bySize)
        sheet.findViewById<View>(R.id.clDescendingOrder).performClick()
        sheet.findViewById<View>(R.id.apply).performClick()
        AppRobot.idle()
        assertEquals(listOf("report-b.pdf", "report-c.jpg", "report-a.txt"), names(results))

        val chips = search.findViewById<RecyclerView>(R.id.firstList)
        // The Document chip is found by its FilterItem name in the adapter's current list, not by
        // a fixed position. It is then scrolled into view so that a view holder exists to click.
        val pdf = (chips.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList
            .indexOfFirst { (it as filter.FilterItem).name == "Document" }
        chips.scrollToPosition(pdf)
        AppRobot.idle(200)
        chips.findViewHolderForAdapterPosition(pdf)!!.itemView.performClick()
        AppRobot.idle()
        // The Document filter drops the jpg and keeps the size-descending order of the other two.
        assertEquals(listOf("report-b.pdf", "report-a.txt"), names(results))
    }

    @Test
    fun resultMenuOffersTheFileActions() {
        val main = AppRobot.launch().get()
        val search = openSearch(main).requireView()
        search.findViewById<EditText>(R.id.searchInput).setText("song")
        AppRobot.idle()
        val results = search.findViewById<RecyclerView>(R.id.resultsList)
        // Child 0 is used because "song" matches only song.mp3.
        results.getChildAt(0).findViewById<View>(R.id.item_menu).performClick()
        AppRobot.idle()
        val screen = AppRobot.currentScreen(main)
        val sheet = screen.childFragmentManager.findFragmentByTag("more_menu_dialog")!!.requireView()
        for (id in listOf(R.id.details, R.id.rename, R.id.favorite, R.id.openWith, R.id.addToCompress)) {
            assertEquals(View.VISIBLE, sheet.findViewById<View>(id).visibility)
        }

        // the row menu's favourite, compress and move to trash act on the result
        val song = File(AppRobot.storageRoot, "Music/song.mp3").path
        sheet.findViewById<View>(R.id.favorite).performClick()
        AppRobot.idle()
        assertEquals(listOf(song), StorageSteps.column("SELECT full_path FROM favorites"))
        // Each option reopens the row menu. The row is found by name and the sheet by its tag,
        // fresh every time.
        fun rowMenu(option: Int) {
            row(results, "song.mp3").findViewById<View>(R.id.item_menu).performClick()
            AppRobot.idle()
            screen.childFragmentManager.findFragmentByTag("more_menu_dialog")!!.requireView().findViewById<View>(option).performClick()
            AppRobot.idle()
        }
        rowMenu(R.id.addToCompress)
        val compress = ShadowDialog.getLatestDialog()
        compress.findViewById<EditText>(R.id.edtName).setText("songs")
        compress.findViewById<View>(R.id.btnCompress).performClick()
        AppRobot.idle(3000)
        // The archive is expected at the root of external storage, named from the typed text plus
        // .zip, with the song as its only entry. The 3000 ms idle above gives compression time to
        // finish.
        assertEquals(listOf("song.mp3"), ZipFile(File(Environment.getExternalStorageDirectory(), "songs.zip")).fileHeaders.map { it.fileName })
        rowMenu(R.id.delete)
        // With checkBoxForever left unticked, delete sends the file to the trash: it is gone from
        // disk, and its old path is the only trash row.
        screen.childFragmentManager.findFragmentByTag("delete_dialog")!!.requireView().findViewById<View>(R.id.delete).performClick()
        AudioSteps.idleScanning()
        assertTrue(!File(song).exists())
        assertEquals(listOf(song), TrashSteps.trashRows().map { it.oldPath })

        // the selection bar: select all, deselect all, the selection's more sheet and clear
        search.findViewById<EditText>(R.id.searchInput).setText("report")
        AppRobot.idle()
        val bar = search.findViewById<View>(R.id.selectionBar)
        row(results, "report-a.txt").performLongClick()
        AppRobot.idle()
        assertEquals(View.VISIBLE, bar.visibility)
        search.findViewById<View>(R.id.selectAllResults).performClick()
        AppRobot.idle()
        // Select all selects all three report rows, which the fragment's selectedItems confirms.
        assertEquals(3, (screen as SearchFragment).selectedItems.size)
        search.findViewById<View>(R.id.deselectAllResults).performClick()
        AppRobot.idle()
        assertEquals(View.GONE, bar.visibility)
        fun selectionSheet(name: String): View {
            row(results, name).performLongClick()
            AppRobot.idle()
            search.findViewById<View>(R.id.selectionMore).performClick()
            AppRobot.idle()
            return screen.childFragmentManager.findFragmentByTag("more_menu_dialog")!!.requireView()
        }
        val more = selectionSheet("report-c.jpg")
        // With one picture selected, the more sheet shows move to safe folder but hides copy.
        assertEquals(View.VISIBLE, more.findViewById<View>(R.id.moveToLock).visibility)
        assertEquals(View.GONE, more.findViewById<View>(R.id.copy).visibility)
        more.findViewById<View>(R.id.favorite).performClick()
        AppRobot.idle()
        // The song's favourite row survived its move to the trash, so the set holds both paths.
        assertEquals(setOf(song, File(AppRobot.storageRoot, "DCIM/report-c.jpg").path), StorageSteps.column("SELECT full_path FROM favorites").toSet())
        search.findViewById<View>(R.id.clearSelection).performClick()
        AppRobot.idle()
        assertEquals(View.GONE, bar.visibility)

        // with no lock set up, "Move to safe folder" opens the lock setup and moves nothing
        selectionSheet("report-c.jpg").findViewById<View>(R.id.moveToLock).performClick()
        AppRobot.idle()
        assertEquals(R.id.selectLockFragment, AppRobot.navController(main).currentDestination!!.id)
        // Only navigation happened, so the jpg is still in DCIM.
        assertTrue(File(AppRobot.storageRoot, "DCIM/report-c.jpg").exists())
    }

    private fun row(list: RecyclerView, name: String): View {
        // names is called here only for its 300 ms idle. The first call below throws if no visible
        // row carries the name.
        names(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_name).text.toString() == name }
    }
}
