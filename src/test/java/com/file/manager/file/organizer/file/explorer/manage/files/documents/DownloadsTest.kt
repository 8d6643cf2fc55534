/*
 * Drives the Downloads screen by writing files straight into the public Download folder. The app
 * is then launched and home tile position 3 is clicked to open the screen. Each test filters,
 * selects or opens rows, matching their item_name text. laidOut forces a full layout so every row
 * has a view holder, and tapNamed and rowNamed depend on it before they scan positions. select
 * long-presses a row to start selection mode, clicks one option on the selection bar, and returns
 * the screen fragment so sheets shown from it can be found by tag. Copy and move are checked
 * through SessionViewModel from Koin, and trashing through TrashSteps.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.documents

import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import android.content.Intent
import app.model2.MediaFileItem
import app.viewmodel2.SessionViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.testing.TrashSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    /**
     * An exact 1080 by 5000 measure and layout binds a holder for every position of these short
     * lists. Without it, the !! lookups throw.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        val exactly = View.MeasureSpec.EXACTLY
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(5000, exactly))
        rv.layout(0, 0, 1080, 5000)
        return rv
    }

    /**
     * Clicks the first row whose item_name text equals [name], throwing NoSuchElementException
     * when none does. It then idles so the resulting navigation or activity start is recorded.
     */
    private fun tapNamed(list: RecyclerView, name: String) {
        laidOut(list)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.item_name).text.toString() == name }.performClick()
        AppRobot.idle()
    }

    /**
     * Runs the same search as tapNamed without clicking, for callers that long-press the row.
     */
    private fun rowNamed(list: RecyclerView, name: String): View {
        laidOut(list)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.item_name).text.toString() == name }
    }

    /** Home → Downloads; the Download folder holds [names]. */
    private fun downloads(vararg names: String): Pair<MainActivity, File> {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Each name becomes a 64-byte file. mkdirs on the parent makes sure the Download folder
        // exists before writing.
        names.forEach { File(downloads, it).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) } }
        val main = AppRobot.launch().get()
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        // Position 3 is the home tile that the filter test below shows leads to downloadFragment.
        home.findViewById<RecyclerView>(R.id.homeActions).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        AppRobot.idle()
        return main to downloads
    }

    /** Long-presses [name] and taps the selection bar's [option]. */
    private fun select(main: MainActivity, name: String, option: Int): androidx.fragment.app.Fragment {
        val screen = AppRobot.currentScreen(main)
        rowNamed(screen.requireView().findViewById(R.id.recyclerView), name).performLongClick()
        AppRobot.idle()
        screen.requireView().findViewById<View>(option).performClick()
        AppRobot.idle()
        return screen
    }

    /** Job 5: the selection bar shares, copies or moves (through the destination sheet) and trashes the selected download. */
    @Test
    fun selectionBarSharesCopiesMovesAndTrashes() {
        val (main, folder) = downloads("a.jpg", "f.pdf", "g.docx")
        val pdf = File(folder, "f.pdf")
        // option0 shares the selection, recorded as an ACTION_CHOOSER intent.
        select(main, "f.pdf", R.id.option0)
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val session = KoinJavaComponent.get<SessionViewModel>(SessionViewModel::class.java)
        // option1 copies and option2 moves. Both go through the same sheet and leave the session
        // holding only f.pdf. Going back before the next round returns to Downloads without
        // pasting.
        for ((option, op) in listOf(R.id.option1 to "local_storage_copy", R.id.option2 to "local_storage_move")) {
            val screen = select(main, "f.pdf", option)
            screen.childFragmentManager.findFragmentByTag("copy_move_dialog")!!.requireView().findViewById<View>(R.id.internalStorage).performClick()
            AppRobot.idle()
            assertEquals(R.id.deviceStoragesFragment, AppRobot.navController(main).currentDestination!!.id)
            assertEquals(op, session.operation)
            assertEquals(listOf(pdf.path), session.localItems.map { (it as MediaFileItem).path })
            main.onBackPressedDispatcher.onBackPressed()
            AppRobot.idle()
        }
        // option3 trashes the file: f.pdf leaves the folder, its old path becomes the only trash
        // row, and the list drops from three rows to two.
        val screen = select(main, "f.pdf", R.id.option3)
        screen.childFragmentManager.findFragmentByTag("delete_dialog")!!.requireView().findViewById<View>(R.id.delete).performClick()
        AppRobot.idle(2000)
        assertTrue(!pdf.exists())
        assertEquals(listOf(pdf.path), TrashSteps.trashRows().map { it.oldPath })
        assertEquals(2, screen.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    /** Job 5: the Download folder's files, filtered by the chips; each kind opens where the code sends it. */
    @Test
    fun downloadsScreenFiltersByKindAndOpensEachKind() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Seven files, each with a different extension.
        listOf("a.jpg", "b.mp4", "c.mp3", "d.apk", "e.zip", "f.pdf", "g.docx").forEach {
            File(downloads, it).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        }
        val main = AppRobot.launch().get()
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        home.findViewById<RecyclerView>(R.id.homeActions).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        AppRobot.idle()
        assertEquals(R.id.downloadFragment, AppRobot.navController(main).currentDestination!!.id)
        val screen = AppRobot.currentScreen(main).requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // With no chip picked, all seven files are listed.
        assertEquals(7, list.adapter!!.itemCount)
        val chips = laidOut(screen.findViewById(R.id.filter))
        // Expected counts after clicking chips 1 to 6 in turn: chips 1 to 5 each match one file
        // and chip 6 matches two.
        val expected = listOf(1, 1, 1, 1, 1, 2)
        for (i in 1..6) {
            laidOut(chips).findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            AppRobot.idle()
            assertEquals(expected[i - 1], list.adapter!!.itemCount)
        }
        // Chip 6 is still active here and lists both f.pdf and g.docx. The PDF opens in
        // PDFViewerActivity and the .docx in DocViewerActivity.
        tapNamed(list, "f.pdf")
        assertEquals(PDFViewerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tapNamed(list, "g.docx")
        assertEquals(DocViewerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Chip 1 is picked again so that a.jpg is listed. An image opens in-app on
        // photoViewerFragment, not as a new activity.
        laidOut(chips).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRobot.idle()
        tapNamed(list, "a.jpg")
        assertEquals(R.id.photoViewerFragment, AppRobot.navController(main).currentDestination!!.id)
    }
}
