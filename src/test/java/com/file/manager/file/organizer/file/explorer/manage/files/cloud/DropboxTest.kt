/*
 * Exercises the Dropbox screens under Robolectric against a local DropboxServer built over a
 * temporary folder, so every server-side change is checked by reading that folder directly. Each
 * test starts from the same tree: a Reports folder holding q1.txt, beside a notes.txt that reads
 * hello. The tests sign in and open the root, then cover browsing, breadcrumbs, the grid layout,
 * sorting and search, and create, rename and delete. They also cover download, sharing, details,
 * transfers between Dropbox and internal storage, and logging out. Dialogs shown before an
 * activity re-creation are expected to be gone after it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.cloud

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxCredentialUtil
import org.robolectric.Shadows
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.Breadcrumbs
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.CloudSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.DropboxSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.DeviceStoragesFragment
import app.binding.BreadcrumbScreenBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.DropboxServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DropboxTest {

    /**
     * TemporaryFolder gives each test a fresh directory that JUnit deletes afterwards, so files
     * one test writes never reach the next.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: DropboxServer
    /**
     * The folder the server was built over; tests write to it to change the server's contents and
     * read it to check what the app did.
     */
    private lateinit var store: File

    @Before
    fun setUp() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        CloudSteps.online()
        store = folder.newFolder("dropbox")
        File(store, "Reports").mkdirs()
        File(store, "Reports/q1.txt").writeText("first quarter")
        File(store, "notes.txt").writeText("hello")
        server = DropboxSteps.server(store)
    }

    /**
     * Runs after every test, a failed one included, so the server is stopped each time.
     */
    @After
    fun tearDown() = DropboxSteps.stop(server)

    @Test
    fun signInFromTheStorageTabShowsTheEmailAndOpensDropboxAtItsRoot() {
        val app = AppRobot.launch()
        val screen = DropboxSteps.open(app)
        assertEquals(R.id.dropBoxFragment, AppRobot.navController(app.get()).currentDestination!!.id)
        // q1.txt lives inside Reports, so it is passed as a candidate only to show that the root
        // listing leaves it out.
        assertEquals(setOf("Reports", "notes.txt"), DropboxSteps.names(screen, "Reports", "notes.txt", "q1.txt").toSet())

        // Going back to the storage tab checks that the sign-in put the server's account email
        // into the Dropbox card.
        app.get().onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        val storage = CloudSteps.storageTab(app.get())
        assertTrue(CloudSteps.texts(storage.findViewById(R.id.dropBox)).contains(server.email))
    }

    @Test
    fun openingAFolderGrowsTheBreadcrumbsTheRootCrumbGoesBackUpAndTheListTurnsToAGrid() {
        val app = AppRobot.launch()
        val screen = DropboxSteps.open(app)
        DropboxSteps.row(screen, "Reports").performClick()
        AppRobot.idle(3000)
        // Inside Reports only q1.txt is listed.
        assertEquals(listOf("q1.txt"), DropboxSteps.names(screen, "Reports", "notes.txt", "q1.txt"))
        val crumbs = screen.findViewById<Breadcrumbs>(R.id.breadcrumbs)
        // The trail gains one crumb per opened folder, prefixed with "> ", and tapping Root
        // returns to the top listing.
        assertEquals(listOf("Root", "> Reports"), CloudSteps.texts(crumbs))
        DropboxSteps.tap(crumbs, "Root")
        AppRobot.idle(3000)
        assertEquals(setOf("Reports", "notes.txt"), DropboxSteps.names(screen, "Reports", "notes.txt", "q1.txt").toSet())

        screen.findViewById<View>(R.id.layoutListType).performClick()
        AppRobot.idle()
        // The layout toggle swaps in a GridLayoutManager while the same items stay listed.
        assertTrue(DropboxSteps.list(screen).layoutManager is GridLayoutManager)
        assertEquals(setOf("Reports", "notes.txt"), DropboxSteps.names(screen, "Reports", "notes.txt", "q1.txt").toSet())
    }

    @Test
    fun theFourSortOrdersPutFoldersFirstAndSearchFiltersByName() {
        // Sizes of 300, 1 and 50 bytes and modification times ordering b oldest, then c, then a
        // newest give each sort a distinct order.
        File(store, "b.txt").apply { writeBytes(ByteArray(300)); setLastModified(1_600_000_000_000) }
        File(store, "a.pdf").apply { writeBytes(ByteArray(1)); setLastModified(1_700_000_000_000) }
        File(store, "c.doc").apply { writeBytes(ByteArray(50)); setLastModified(1_650_000_000_000) }
        val app = AppRobot.launch()
        val screen = DropboxSteps.open(app)
        val orders = listOf(R.id.sortByName, R.id.sortByDateModified, R.id.sortBySize, R.id.sortByType).map { option ->
            screen.findViewById<View>(R.id.sortBy).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
            AppRobot.idle()
            DropboxSteps.names(screen, "Reports", "a.pdf", "b.txt", "c.doc")
        }
        // Reports leads every order. By name: a, b, c. By date modified, newest first: a, c, b. By
        // size, largest first: b (300), c (50), a (1). By type, the extensions doc, pdf, txt in
        // that order: c, a, b.
        assertEquals(listOf(
            listOf("Reports", "a.pdf", "b.txt", "c.doc"),
            listOf("Reports", "a.pdf", "c.doc", "b.txt"),
            listOf("Reports", "b.txt", "c.doc", "a.pdf"),
            listOf("Reports", "c.doc", "a.pdf", "b.txt")), orders)

        screen.findViewById<View>(R.id.search).performClick()
        // The query NOTE still matches notes.txt, so the filter ignores case.
        screen.findViewById<EditText>(R.id.searchBox).setText("NOTE")
        AppRobot.idle()
        assertEquals(listOf("notes.txt"), DropboxSteps.names(screen, "Reports", "notes.txt", "a.pdf", "b.txt", "c.doc"))
    }

    @Test
    fun createFolderRefusesAnEmptyNameThenMakesItOnTheServer() {
        val app = AppRobot.launch()
        val screen = DropboxSteps.open(app)
        screen.findViewById<View>(R.id.newFolder).performClick()
        AppRobot.idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Create with an empty name is refused with the empty_name toast and the dialog stays open
        // for a second try.
        dialog.findViewById<View>(R.id.create).performClick()
        assertEquals(app.get().getString(R.string.empty_name), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.name).setText("Plans")
        dialog.findViewById<View>(R.id.create).performClick()
        AppRobot.idle(3000)
        // The folder must exist as a real directory in the server's folder, not just in the list.
        assertTrue(File(store, "Plans").isDirectory)
        assertTrue("Plans" in DropboxSteps.names(screen, "Plans"))

        // A rotation while the dialog is shown re-creates it; that copy has no callback and closes.
        screen.findViewById<View>(R.id.newFolder).performClick()
        AppRobot.idle()
        app.recreate()
        AppRobot.idle()
        // The dialog is looked for by its tag among the re-created screen's child fragments.
        assertTrue(AppRobot.currentScreen(app.get()).childFragmentManager.fragments.none { it.tag == "create_drive_folder" })
    }

    @Test
    fun renameAndDeleteFromTheRowMenuChangeTheServer() {
        val app = AppRobot.launch()
        val screen = DropboxSteps.open(app)
        DropboxSteps.rowMenu(screen, "notes.txt", R.id.rename)
        val rename = ShadowDialog.getLatestDialog()
        // Only the base name is typed; the .txt extension is kept, so the file becomes memo.txt
        // with its content unchanged.
        rename.findViewById<EditText>(R.id.fileFolderName).setText("memo")
        rename.findViewById<View>(R.id.rename).performClick()
        AppRobot.idle(3000)
        assertEquals("hello", File(store, "memo.txt").readText())
        assertEquals(listOf("memo.txt"), DropboxSteps.names(screen, "memo.txt", "notes.txt"))

        DropboxSteps.rowMenu(screen, "Reports", R.id.delete)
        // Deleting from the row menu needs a confirm click in the following dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        AppRobot.idle(3000)
        assertTrue(!File(store, "Reports").exists())
        assertEquals(listOf("memo.txt"), DropboxSteps.names(screen, "Reports", "memo.txt"))
    }

    @Test
    fun deletingSeveralReportsTheSuccessAndFailureCounts() {
        val app = AppRobot.launch()
        val screen = DropboxSteps.open(app)
        // A long click starts selection with Reports; the plain click then adds notes.txt to it.
        DropboxSteps.row(screen, "Reports").performLongClick()
        AppRobot.idle()
        DropboxSteps.row(screen, "notes.txt").performClick()
        AppRobot.idle()
        // notes.txt is removed from the server behind the app's back, so its delete fails and the
        // toast counts one success and one failure.
        File(store, "notes.txt").delete()
        screen.findViewById<View>(R.id.delete).performClick()
        AppRobot.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        AppRobot.idle(3000)
        assertEquals("Files deleted: Success: 1, Failed: 1", ShadowToast.getTextOfLatestToast())
        assertTrue(!File(store, "Reports").exists())
        // Neither name is listed afterwards, the failed one included, since it no longer exists on
        // the server.
        assertEquals(emptyList<String>(), DropboxSteps.names(screen, "Reports", "notes.txt"))
    }

    @Test
    fun tappingAFileDownloadsItToDownloadsAndShowsThePath() {
        val app = AppRobot.launch()
        val screen = DropboxSteps.open(app)
        DropboxSteps.row(screen, "notes.txt").performClick()
        AppRobot.idle(3000)
        // A tapped file is saved under the public Downloads directory and the toast shows its
        // absolute path.
        val local = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.txt")
        assertEquals("hello", local.readText())
        assertEquals(local.absolutePath, ShadowToast.getTextOfLatestToast())

        // a download that fails leaves the file already in Downloads as it was
        File(store, "notes.txt").delete()
        DropboxSteps.row(screen, "notes.txt").performClick()
        AppRobot.idle(3000)
        assertEquals("hello", local.readText())
    }

    @Test
    fun shareMakesALinkAndSharesTheFileAndDetailsShowItsMetadata() {
        val app = AppRobot.launch()
        val screen = DropboxSteps.open(app)
        DropboxSteps.rowMenu(screen, "notes.txt", R.id.share)
        AppRobot.idle(3000)
        val share = Shadows.shadowOf(app.get()).nextStartedActivity
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share
        // startsWith accepts both ACTION_SEND and ACTION_SEND_MULTIPLE; the server must also hold
        // a shared link for the file's path.
        assertTrue(sent.action!!.startsWith(Intent.ACTION_SEND))
        assertTrue(DropboxSteps.hasSharedLink(server, "/notes.txt"))

        DropboxSteps.rowMenu(screen, "notes.txt", R.id.details)
        val details = ShadowDialog.getLatestDialog()
        assertEquals("notes.txt", details.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("/notes.txt", details.findViewById<TextView>(R.id.filePath).text.toString())
        // notes.txt holds hello, 5 bytes, so the size text starts with 5.
        assertTrue(details.findViewById<TextView>(R.id.fileSize).text.startsWith("5"))
        // A re-creation while the details dialog is shown must leave no fragment tagged
        // drop_box_details_dialog.
        app.recreate()
        AppRobot.idle()
        assertTrue(AppRobot.currentScreen(app.get()).childFragmentManager.fragments.none { it.tag == "drop_box_details_dialog" })
    }

    @Test
    fun moveWithinDropboxPastesIntoTheOpenFolderAndRemovesTheSource() {
        val app = AppRobot.launch()
        DropboxSteps.rowMenu(DropboxSteps.open(app), "notes.txt", R.id.cut)
        // Cutting notes.txt and sending it to Dropbox again opens a Dropbox screen as the paste
        // target.
        DropboxSteps.sendTo(app.get(), R.id.dropBox)
        val target = AppRobot.currentScreen(app.get()).requireView()
        DropboxSteps.row(target, "Reports").performClick()
        AppRobot.idle(3000)
        // Paste goes into the folder open at that moment, Reports, and the source at the root is
        // removed.
        target.findViewById<View>(R.id.paste).performClick()
        AppRobot.idle(3000)
        assertEquals("hello", File(store, "Reports/notes.txt").readText())
        assertTrue(!File(store, "notes.txt").exists())
        // The toast counts one processed item and no failures.
        assertEquals("Files processed: Success: 1, Failed: 0", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf("q1.txt", "notes.txt"), DropboxSteps.names(target, "q1.txt", "notes.txt").toSet())
    }

    @Test
    fun copyAndMoveToInternalStorageDownloadTheFile() {
        val root = StorageSteps.internalStorage()
        // a folder whose listing takes more than one page
        server.pageSize = 1
        // With one entry per page, Reports now holds two files, so its listing needs more than one
        // page and both files must still arrive.
        File(store, "Reports/q2.txt").writeText("second quarter")
        // notes.txt is copied and then Reports is cut, each in a freshly launched app.
        for ((name, item) in listOf("notes.txt" to R.id.copy, "Reports" to R.id.cut)) {
            val app = AppRobot.launch()
            DropboxSteps.rowMenu(DropboxSteps.open(app), name, item)
            DropboxSteps.sendTo(app.get(), R.id.internalStorage)
            val local = AppRobot.currentScreen(app.get()) as DeviceStoragesFragment
            // Waits up to ten 500 ms turns while the local list is still empty before clicking the
            // footer's first option.
            repeat(10) { if (local.adapter?.itemCount == 0) AppRobot.idle(500) }
            (local.getBinding() as BreadcrumbScreenBinding).footerBinding.firstOption.performClick()
            AppRobot.idle(3000)
        }
        assertEquals("hello", File(root, "notes.txt").readText())
        // The copy leaves notes.txt on the server, while the cut of Reports removes it there.
        assertTrue(File(store, "notes.txt").exists())
        assertEquals("first quarter", File(root, "Reports/q1.txt").readText())
        assertEquals("second quarter", File(root, "Reports/q2.txt").readText())
        assertFalse(File(store, "Reports").exists())
    }

    @Test
    fun moveFromInternalStorageUploadsAndRemovesTheLocalFile() {
        val root = StorageSteps.internalStorage()
        File(root, "plan.txt").writeText("local plan")
        val app = AppRobot.launch()
        DropboxSteps.open(app)
        val local = DropboxSteps.internalStorageAfterSignIn(app.get())
        // A long click selects plan.txt; the third navigation option opens the copy_move_dialog,
        // where Dropbox is chosen as the target.
        StorageSteps.row(local, "plan.txt").performLongClick()
        (local.getBinding() as BreadcrumbScreenBinding).navigationBinding.thirdOption.performClick()
        StorageSteps.sheet(local, "copy_move_dialog").findViewById<View>(R.id.dropBox).performClick()
        AppRobot.idle(3000)
        val screen = AppRobot.currentScreen(app.get()).requireView()
        // The selection action bar is visible while the move waits for a paste and hidden once it
        // is done.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.selectedItemAction).visibility)
        screen.findViewById<View>(R.id.paste).performClick()
        AppRobot.idle(3000)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.selectedItemAction).visibility)
        assertEquals("local plan", File(store, "plan.txt").readText())
        // After the move the file exists only on the server, no longer in internal storage.
        assertTrue(!File(root, "plan.txt").exists())
        assertTrue("plan.txt" in DropboxSteps.names(screen, "plan.txt"))
    }

    @Test
    fun logOutRevokesTheTokenAndClearsTheCredential() {
        val app = AppRobot.launch()
        val screen = DropboxSteps.open(app)
        // The server answers 200 for the account before logging out and 401 after, showing the
        // token was revoked.
        assertEquals(200, DropboxSteps.accountStatus(server))
        screen.findViewById<Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.logout, 0)
        AppRobot.idle(2000)
        assertEquals(401, DropboxSteps.accountStatus(server))
        // The stored credential is gone, and the storage tab's Dropbox card falls back to the
        // not_sync text.
        assertEquals(null, DropboxCredentialUtil().getLocalCredential())
        val storage = CloudSteps.storageTab(app.get())
        assertTrue(CloudSteps.texts(storage.findViewById(R.id.dropBox)).contains(app.get().getString(R.string.not_sync)))
    }
}
