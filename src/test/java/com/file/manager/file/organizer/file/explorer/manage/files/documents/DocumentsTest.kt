/*
 * Drives the Documents screen end to end under Robolectric, using the documents seeded in files().
 * Each test opens the screen from a home tile and works it through clicks. It then reads back the
 * lists, the toolbars, the files on disk and the trash and safe-folder rows. documents() navigates
 * to the screen, laidOut() forces a RecyclerView to lay out every row, row() and allText() find a
 * row by its visible text, and menu() opens a viewer's overflow sheet and taps one entry. Viewer
 * activities are not launched by clicks: the intent that MainActivity recorded is read from its
 * shadow and given to Robolectric.buildActivity, and each result is handed back with
 * receiveResult. Every assertion follows an AppRobot.idle or AudioSteps.idleScanning call, so
 * queued work has finished first.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.documents

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.DocumentSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import org.robolectric.util.ReflectionHelpers
import app.model2.MediaFileItem
import app.binding.BreadcrumbScreenBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.DeviceStoragesFragment
import app.viewmodel2.SessionViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getLockPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.testing.TrashSteps
import org.koin.java.KoinJavaComponent
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AudioSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.splash.DocSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.splash.PDFSplashActivity

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    /**
     * The three-page PDF seeded before each test. Its path is compared with the viewers' "path"
     * extra and with the safe-folder rows.
     */
    private lateinit var pdf: File

    @Before
    fun files() {
        // Installed before any file is seeded and before any activity launches in the tests below.
        FakeMediaStore.install()
        AppRobot.internalStorage()
        // Four documents of different kinds give the screen four rows. The 3 passed to pdf()
        // matches the "1 / 3" subtitle the viewers show later.
        pdf = DocumentSteps.pdf("Documents/guide.pdf", 3)
        DocumentSteps.doc("Documents/letter.docx", DocumentSteps.DOCX)
        DocumentSteps.doc("Documents/notes.txt", "text/plain")
        DocumentSteps.doc("Documents/deck.pptx", DocumentSteps.PPTX)
    }

    /**
     * Measures and lays out the list at an exact 1080 by 5000 pixels, so every row of these short
     * lists gets a bound view holder. Without this, findViewHolderForAdapterPosition returns null
     * and the callers' !! throws.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 5000)
        return rv
    }

    /**
     * Clicks adapter position 4 of the home tiles and asserts the nav graph is on documentFragment
     * before returning that screen's root view. The home fragment must be a child of the current
     * screen, as it is right after launch.
     */
    private fun documents(main: MainActivity): View {
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        home.findViewById<RecyclerView>(R.id.homeActions).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        AppRobot.idle()
        assertEquals(R.id.documentFragment, AppRobot.navController(main).currentDestination!!.id)
        return AppRobot.currentScreen(main).requireView()
    }

    /**
     * Clicks the chip at [index] in the folder filter row and returns how many rows the document
     * list then holds. The filter row is laid out first so that its holder at [index] exists.
     */
    private fun chip(screen: View, index: Int): Int {
        laidOut(screen.findViewById(R.id.docFolderReyclerView)).findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        AppRobot.idle()
        return screen.findViewById<RecyclerView>(R.id.docRecyclerView).adapter!!.itemCount
    }

    /** Job 1: the list, filtered by the chips, with the empty state for a kind with no files. */
    @Test
    fun documentsScreenListsAndFiltersByKind() {
        val screen = documents(AppRobot.launch().get())
        // All four seeded documents are listed before any chip is picked.
        assertEquals(4, screen.findViewById<RecyclerView>(R.id.docRecyclerView).adapter!!.itemCount)
        // Chips 1, 2 and 4 give 1 + 2 + 1 = 4, which covers every file once. Chip 3 matches none.
        assertEquals(1, chip(screen, 1))
        assertEquals(2, chip(screen, 2))
        assertEquals(1, chip(screen, 4))
        assertEquals(0, chip(screen, 3))
        // An empty filter result makes the noItemFound view visible.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.noItemFound).visibility)
    }

    /** Job 2: a tapped PDF opens in the viewer with its page count; go to page jumps (or refuses a page past the end); night mode and scroll direction reload it; a rename or a delete returns RESULT_OK and the list reloads. */
    @Test
    fun tappedPdfOpensInTheViewerWhichGoesToAPage() {
        // A second, one-page PDF is seeded before launch so it is listed. It is the file deleted
        // at the end of this test.
        val other = DocumentSteps.pdf("Documents/other.pdf", 1)
        val main = AppRobot.launch().get()
        val screen = documents(main)
        val list = laidOut(screen.findViewById(R.id.docRecyclerView))
        row(list, "guide.pdf").performClick()
        AppRobot.idle()
        // Under Robolectric the click only records the intent on the shadow. That intent must
        // carry the file's absolute path as the "path" extra.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(pdf.absolutePath, intent.getStringExtra("path"))
        // The viewer is built from that same intent and given 2000 ms to load before its toolbar
        // is read.
        val viewer = Robolectric.buildActivity(PDFViewerActivity::class.java, intent).setup().get()
        AppRobot.idle(2000)
        val toolbar = viewer.findViewById<Toolbar>(R.id.pdfViewerToolbar)
        assertEquals("guide.pdf", toolbar.title.toString())
        // The subtitle shows the current page over the page count, starting at page 1.
        assertEquals("1 / 3", toolbar.subtitle.toString())

        // Page 5 is past the last of 3 pages, so it only raises the toast. Page 3 is accepted and
        // moves the subtitle to "3 / 3".
        goTo(viewer, "5")
        assertEquals("Invalid page number", ShadowToast.getTextOfLatestToast())
        goTo(viewer, "3")
        assertEquals("3 / 3", toolbar.subtitle.toString())

        // Night mode is checked in two places: the saved pdf_night_mode preference and the PDF
        // view's nightMode field, read by reflection.
        menu(viewer, R.id.pdfViewerToolbar, R.id.txtNightMode)
        assertTrue(viewer.settings.prefs.getBoolean("pdf_night_mode", false))
        assertTrue(ReflectionHelpers.getField<Boolean>(viewer.binding.pdfView, "nightMode"))
        // The swipe direction is captured first because the page-mode entry must flip it,
        // whichever way it started.
        val vertical = viewer.binding.pdfView.isSwipeVertical
        menu(viewer, R.id.pdfViewerToolbar, R.id.txtPageMode)
        AppRobot.idle(2000)
        assertEquals(!vertical, viewer.binding.pdfView.isSwipeVertical)

        // Renaming keeps the .pdf extension: typing "manual" gives manual.pdf both on disk and in
        // the toolbar title.
        menu(viewer, R.id.pdfViewerToolbar, R.id.txtRename)
        val rename = viewer.supportFragmentManager.findFragmentByTag("rename_dialog")!!.requireView()
        rename.findViewById<EditText>(R.id.fileFolderName).setText("manual")
        rename.findViewById<View>(R.id.rename).performClick()
        AppRobot.idle(2000)
        assertTrue(File(AppRobot.storageRoot, "Documents/manual.pdf").exists())
        assertEquals("manual.pdf", toolbar.title.toString())
        @Suppress("DEPRECATION") viewer.onBackPressed() // the system's back key
        AppRobot.idle()
        // After a rename, leaving the viewer must report RESULT_OK. The test then passes that
        // result to MainActivity itself, so the list reloads.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(viewer).resultCode)
        shadowOf(main).receiveResult(intent, shadowOf(viewer).resultCode, Intent())
        AudioSteps.idleScanning()
        // Once the rescan settles, the old name no longer appears anywhere in the list.
        assertTrue(allText(list).none { it == "guide.pdf" })

        // The list is laid out again because the reload rebound its rows.
        row(laidOut(list), "other.pdf").performClick()
        AppRobot.idle()
        val second = shadowOf(main).nextStartedActivity
        val viewer2 = Robolectric.buildActivity(PDFViewerActivity::class.java, second).setup().get()
        AppRobot.idle(2000)
        // Deleting from the PDF viewer moves the file to trash. The file is gone, its old path is
        // the only trash row, and the viewer finishes.
        menu(viewer2, R.id.pdfViewerToolbar, R.id.btnFileDelete)
        viewer2.supportFragmentManager.findFragmentByTag("delete_dialog")!!.requireView().findViewById<View>(R.id.delete).performClick()
        AppRobot.idle(2000)
        assertTrue(!other.exists() && viewer2.isFinishing)
        assertEquals(listOf(other.path), TrashSteps.trashRows().map { it.oldPath })
        // The delete's result is fed back the same way as the rename's, so the reloaded list drops
        // other.pdf.
        shadowOf(main).receiveResult(second, shadowOf(viewer2).resultCode, Intent())
        AudioSteps.idleScanning()
        assertTrue(allText(laidOut(list)).none { it == "other.pdf" })
    }

    /** Long-presses [name] on the Documents screen, taps the selection bar's [bar] and the sheet's [button]. */
    private fun onSelected(main: MainActivity, name: String, bar: Int, sheetTag: String, button: Int) {
        val screen = AppRobot.currentScreen(main)
        row(laidOut(screen.requireView().findViewById(R.id.docRecyclerView)), name).performLongClick()
        AppRobot.idle()
        // Each click is followed by an idle, so the selection bar and then the sheet exist before
        // the next lookup. The last step waits for scanning because the sheet's action changes
        // files.
        screen.requireView().findViewById<View>(bar).performClick()
        AppRobot.idle()
        // The sheet is found by tag among the screen's child fragments, so it must have been shown
        // through that fragment's childFragmentManager.
        screen.childFragmentManager.findFragmentByTag(sheetTag)!!.requireView().findViewById<View>(button).performClick()
        AudioSteps.idleScanning()
    }

    /** Job 1: a long-pressed document is copied or moved through the destination sheet, trashed, renamed and hidden in the safe folder. */
    @Test
    fun selectedDocumentIsCopiedMovedTrashedRenamedAndHidden() {
        // A PIN and a lock type are saved before launch. The move into the safe folder at the end
        // of this test relies on them.
        AppRobot.context.getLockPrefs().apply { savePin("1234"); saveLockType(2) }
        val main = AppRobot.launch().get()
        documents(main)
        // The shared SessionViewModel is taken from Koin to read the operation and the items that
        // copy and move store in it.
        val session = KoinJavaComponent.get<SessionViewModel>(SessionViewModel::class.java)
        // the copy is pasted where the storage screen opens; back on Documents the next choice carries only its own file
        for ((bar, op, name) in listOf(Triple(R.id.tvCopy, "local_storage_copy", "notes.txt"), Triple(R.id.tvMove, "local_storage_move", "letter.docx"))) {
            // Picking internal storage on the copy/move sheet opens the storage screen. The
            // session then holds the operation name and the path of the single selected file.
            onSelected(main, name, bar, "copy_move_dialog", R.id.internalStorage)
            assertEquals(R.id.deviceStoragesFragment, AppRobot.navController(main).currentDestination!!.id)
            assertEquals(op, session.operation)
            assertEquals(listOf(File(AppRobot.storageRoot, "Documents/$name").path), session.localItems.map { (it as MediaFileItem).path })
            // Only the copy is carried out, through the footer's first option. The move is never
            // confirmed, so letter.docx stays in Documents for the trash step below.
            if (bar == R.id.tvCopy) {
                ((AppRobot.currentScreen(main) as DeviceStoragesFragment).getBinding() as BreadcrumbScreenBinding).footerBinding.firstOption.performClick()
                AppRobot.idle(1500)
                // The pasted copy lands at the root of external storage.
                assertTrue(File(android.os.Environment.getExternalStorageDirectory(), name).exists())
            }
            main.onBackPressedDispatcher.onBackPressed()
            AppRobot.idle()
        }

        // Trashing leaves three of the four documents listed, and the letter's old path is the
        // only trash row.
        onSelected(main, "letter.docx", R.id.tvDelete, "delete_dialog", R.id.delete)
        val letter = File(AppRobot.storageRoot, "Documents/letter.docx")
        assertTrue(!letter.exists())
        assertEquals(listOf(letter.path), TrashSteps.trashRows().map { it.oldPath })
        assertEquals(3, AppRobot.currentScreen(main).requireView().findViewById<RecyclerView>(R.id.docRecyclerView).adapter!!.itemCount)

        // Renaming through the More sheet keeps the extension, so deck.pptx becomes slides.pptx
        // and the old name is gone.
        onSelected(main, "deck.pptx", R.id.tvMore, "MoreOptionsSheet", R.id.rename)
        val rename = AppRobot.currentScreen(main).childFragmentManager.findFragmentByTag("rename_dialog")!!.requireView()
        rename.findViewById<EditText>(R.id.fileFolderName).setText("slides")
        rename.findViewById<View>(R.id.rename).performClick()
        AudioSteps.idleScanning()
        assertTrue(File(AppRobot.storageRoot, "Documents/slides.pptx").exists())
        assertTrue(!File(AppRobot.storageRoot, "Documents/deck.pptx").exists())

        // Moving to the safe folder removes the PDF from Documents and records its old path as the
        // only safe row. confirmScanning is used here instead of idleScanning before the rows are
        // read.
        onSelected(main, "guide.pdf", R.id.tvMore, "MoreOptionsSheet", R.id.moveToLock)
        AudioSteps.confirmScanning()
        assertEquals(listOf(pdf.path), TrashSteps.safeRows().map { it.oldPath })
        assertTrue(!pdf.exists())
    }

    /**
     * Binds every adapter position, so the list must already be laid out. Returns the first row
     * that has a TextView whose text equals [name] exactly. first() throws NoSuchElementException
     * when no row matches.
     */
    private fun row(list: RecyclerView, name: String): View =
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { v -> allText(v).any { it == name } }

    /**
     * Opens the btnPDFMore toolbar action, which both viewers use, and clicks [row] in the newest
     * fragment. That fragment must be the DialogFragment the action just showed.
     */
    private fun menu(activity: androidx.appcompat.app.AppCompatActivity, toolbar: Int, row: Int) {
        activity.findViewById<Toolbar>(toolbar).menu.performIdentifierAction(R.id.btnPDFMore, 0)
        AppRobot.idle()
        (activity.supportFragmentManager.fragments.last() as DialogFragment).requireView().findViewById<View>(row).performClick()
        AppRobot.idle()
    }

    /** Job 3: another document opens in the document viewer; its menu shares it, shows its details and deletes it for good. */
    @Test
    fun documentOpensInTheDocViewerWhichSharesAndDeletesIt() {
        val main = AppRobot.launch().get()
        val list = laidOut(documents(main).findViewById(R.id.docRecyclerView))
        // A .docx row starts DocViewerActivity instead of the PDF viewer. Its intent is replayed
        // the same way.
        row(list, "letter.docx").performClick()
        AppRobot.idle()
        val intent = shadowOf(main).nextStartedActivity
        val viewer = Robolectric.buildActivity(DocViewerActivity::class.java, intent).setup().get()
        AppRobot.idle()
        assertEquals("letter.docx", viewer.findViewById<Toolbar>(R.id.docViewerToolbar).title.toString())
        menu(viewer, R.id.docViewerToolbar, R.id.txtShare)
        // Share starts a chooser, so the recorded intent's action is ACTION_CHOOSER and not a
        // target app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).nextStartedActivity.action)
        menu(viewer, R.id.docViewerToolbar, R.id.txtDetail)
        // Details appear as a plain Dialog, read from Robolectric's latest shown dialog.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        menu(viewer, R.id.docViewerToolbar, R.id.btnFileDelete)
        val sheet = (viewer.supportFragmentManager.fragments.last() as DialogFragment).requireView()
        // With checkBoxForever ticked, the delete removes the file and the viewer finishes. This
        // path has no trash-row check.
        sheet.findViewById<android.widget.CheckBox>(R.id.checkBoxForever).isChecked = true
        sheet.findViewById<View>(R.id.delete).performClick()
        AppRobot.idle()
        assertTrue(!File(AppRobot.storageRoot, "Documents/letter.docx").exists())
        assertTrue(viewer.isFinishing)
    }

    /**
     * Collects the text of every TextView under [v], depth first and including v itself. Buttons
     * and EditTexts are TextViews too, so their text counts. Other leaf views add nothing.
     */
    private fun allText(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { allText(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Opens go-to-page from the viewer menu, types [page] into the dialog and confirms it. The
     * dialog is found by its class's simple name, and its views are read through dialog!! instead
     * of requireView().
     */
    private fun goTo(viewer: PDFViewerActivity, page: String) {
        menu(viewer, R.id.pdfViewerToolbar, R.id.txtGoPage)
        val dialog = viewer.supportFragmentManager.fragments.last { it.javaClass.simpleName == "GotoPageDialog" } as DialogFragment
        dialog.dialog!!.findViewById<EditText>(R.id.fileFolderName).setText(page)
        dialog.dialog!!.findViewById<View>(R.id.rename).performClick()
        AppRobot.idle(2000)
    }

    /** Job 4: a PDF opened from another app (VIEW intent on the splash) reaches the viewer on that file. */
    @Test
    fun documentsFromAnotherAppReachTheViewers() {
        // All-files access is granted first; after that, the PDF splash starts the viewer on the
        // given file.
        AudioSteps.grantAllFilesAccess()
        // A VIEW intent with a file Uri and a MIME type, the way another app would send it. The
        // splash must forward the file's absolute path as the "path" extra.
        val pdfSplash = Robolectric.buildActivity(PDFSplashActivity::class.java,
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf")).setup().get()
        // 3000 ms lets the splash's queued work run before its started activity is read.
        AppRobot.idle(3000)
        val toPdf = shadowOf(pdfSplash).nextStartedActivity
        assertEquals(pdf.absolutePath, toPdf.getStringExtra("path"))
        val viewer = Robolectric.buildActivity(PDFViewerActivity::class.java, toPdf).setup().get()
        AppRobot.idle(2000)
        assertEquals("1 / 3", viewer.findViewById<Toolbar>(R.id.pdfViewerToolbar).subtitle.toString())

        val docx = File(AppRobot.storageRoot, "Documents/letter.docx")
        // A .docx sent to the document splash is routed to DocViewerActivity with the same "path"
        // extra.
        val docSplash = Robolectric.buildActivity(DocSplashActivity::class.java,
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(docx), DocumentSteps.DOCX)).setup().get()
        AppRobot.idle(3000)
        val toDoc = shadowOf(docSplash).nextStartedActivity
        assertEquals(DocViewerActivity::class.java.name, toDoc.component!!.className)
        assertEquals(docx.absolutePath, toDoc.getStringExtra("path"))
    }
}
