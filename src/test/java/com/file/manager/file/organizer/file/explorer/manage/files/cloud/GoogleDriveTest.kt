/*
 * Drives the app's Google Drive screens end to end against a local DriveServer, which serves a
 * TemporaryFolder as the Drive contents. setUp points DriveServiceHelper.rootUrl at the server.
 * openDrive signs in from the Storage tab and returns the Drive screen's view. It also keeps that
 * tab's view in storage, so tests can read the account row later. The helpers names, rowOf and
 * ordered read row texts from the laid-out RecyclerView. rowMenu opens a row's popup and fires one
 * of its items. Tests act through rows, menus, dialogs and sheets, then check the store on disk
 * and the list the screen shows.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.cloud

import androidx.recyclerview.widget.RecyclerView
import auth.DriveSignInClient
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive.DriveServiceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppsSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.CloudSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import android.widget.EditText
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.DriveServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GoogleDriveTest {

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: DriveServer

    /**
     * Every test starts with a "Reports" folder holding "q1.txt", and "notes.txt" at the root of
     * the store.
     */
    @Before
    fun setUp() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        CloudSteps.online()
        store = folder.newFolder("drive")
        File(store, "Reports").mkdirs()
        File(store, "Reports/q1.txt").writeText("first quarter")
        File(store, "notes.txt").writeText("hello")
        server = DriveServer(store)
        // DriveServiceHelper is pointed at the local server, so the app's Drive requests reach
        // this test's store. This must happen before the app is launched.
        DriveServiceHelper.rootUrl = server.url
    }

    @After
    fun tearDown() = server.stop()

    private lateinit var store: File
    private lateinit var storage: android.view.View

    /** Launch → Storage tab → Google Drive row → sign-in → the Drive screen's view. */
    private fun openDrive(main: MainActivity): android.view.View {
        // Records the Storage tab's view before leaving it, because the first test reads the
        // Google Drive row from it after sign-in.
        storage = CloudSteps.storageTab(main)
        storage.findViewById<android.view.View>(R.id.googleDrive).performClick()
        AppRobot.idle()
        // Sign-in is answered through CloudSteps. The 3000 ms idle then lets the first listing
        // load before the screen is returned.
        CloudSteps.answerSignIn(main)
        AppRobot.idle(3000)
        return AppRobot.currentScreen(main).requireView()
    }

    private fun names(screen: android.view.View) =
        CloudSteps.texts(AppsSteps.laidOut(screen.findViewById(R.id.recyclerView))).filter { it in setOf("Reports", "notes.txt", "q1.txt", "Plans") }.toSet()

    /** The list position of the row named [name]. */
    private fun rowOf(screen: android.view.View, name: String): Int {
        val list = AppsSteps.laidOut(screen.findViewById(R.id.recyclerView))
        // Scans the adapter positions for the first row whose texts include the name. first throws
        // when no row matches, and the !! fails when the row has no view holder.
        return (0 until list.adapter!!.itemCount).first { CloudSteps.texts(list.findViewHolderForAdapterPosition(it)!!.itemView).contains(name) }
    }

    @Test
    fun signInFromTheStorageTabShowsTheAccountAndOpensDriveAtItsRoot() {
        val main = AppRobot.launch().get()
        val screen = openDrive(main)

        // After sign-in the Google Drive row on the Storage tab shows the account email that
        // DriveSignInClient supplies.
        assertTrue(CloudSteps.texts(storage.findViewById(R.id.googleDrive)).contains(DriveSignInClient.standInEmail))
        assertEquals(R.id.googleDriveFragment, AppRobot.navController(main).currentDestination!!.id)
        assertEquals(setOf("Reports", "notes.txt"), names(screen))
    }

    @Test
    fun openingAFolderGrowsTheBreadcrumbsBackGoesUpAndTheListTurnsToAGrid() {
        val main = AppRobot.launch().get()
        val screen = openDrive(main)
        AppsSteps.row(screen.findViewById(R.id.recyclerView), rowOf(screen, "Reports")).performClick()
        AppRobot.idle(3000)
        assertEquals(setOf("q1.txt"), names(screen))
        assertTrue(CloudSteps.texts(screen.findViewById(R.id.breadcrumbs)).any { it.contains("Reports") })
        // Here the back press goes up one folder rather than leaving the screen, so the root
        // entries return.
        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle(3000)
        assertEquals(setOf("Reports", "notes.txt"), names(screen))

        screen.findViewById<android.view.View>(R.id.layoutListType).performClick()
        AppRobot.idle()
        assertTrue(screen.findViewById<RecyclerView>(R.id.recyclerView).layoutManager is androidx.recyclerview.widget.GridLayoutManager)
        assertEquals(setOf("Reports", "notes.txt"), names(screen))
    }

    @Test
    fun createFolderRefusesAnEmptyNameThenMakesItOnTheServer() {
        val main = AppRobot.launch().get()
        val screen = openDrive(main)
        screen.findViewById<android.view.View>(R.id.newFolder).performClick()
        AppRobot.idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Pressing create with an empty name must only show the empty_name toast. The same dialog
        // then takes "Plans".
        dialog.findViewById<android.view.View>(R.id.create).performClick()
        assertEquals(main.getString(R.string.empty_name), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.name).setText("Plans")
        dialog.findViewById<android.view.View>(R.id.create).performClick()
        AppRobot.idle(3000)
        assertTrue(File(store, "Plans").isDirectory)
        assertTrue(names(screen).contains("Plans"))
    }

    @Test
    fun logOutClearsTheAccount() {
        val main = AppRobot.launch().get()
        val screen = openDrive(main)
        screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.logout, 0)
        AppRobot.idle(2000)
        // Logging out shows a success toast and leaves no Google account signed in.
        assertEquals("Logout successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(null, com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(main))
    }

    @Test
    fun tappingAFileDownloadsAndOpensIt() {
        val main = AppRobot.launch().get()
        val screen = openDrive(main)
        AppsSteps.row(screen.findViewById(R.id.recyclerView), rowOf(screen, "notes.txt")).performClick()
        AppRobot.idle(3000)
        // Tapping a file downloads it into the app's files directory under its own name. An intent
        // for that file is then started, unwrapped from a chooser when there is one.
        assertEquals("hello", File(main.filesDir, "notes.txt").readText())
        val open = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        val target = open.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT) ?: open
        assertEquals("notes.txt", target.data!!.lastPathSegment)
    }

    private fun rowMenu(screen: android.view.View, row: Int, item: Int) {
        // Opens the row's overflow popup and calls its click listener directly with the wanted
        // item, then idles so the resulting dialog or request can proceed.
        AppsSteps.row(screen.findViewById(R.id.recyclerView), row).findViewById<android.view.View>(R.id.item_menu).performClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        org.robolectric.Shadows.shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        AppRobot.idle()
    }

    @Test
    fun renameAndDeleteChangeTheServerStore() {
        val main = AppRobot.launch().get()
        val screen = openDrive(main)
        // A new folder reloads the list first; the rows of the files already there are not bound again.
        screen.findViewById<android.view.View>(R.id.newFolder).performClick()
        AppRobot.idle()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.name).setText("Plans")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.create).performClick()
        AppRobot.idle(3000)
        rowMenu(screen, rowOf(screen, "notes.txt"), R.id.rename)
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.fileFolderName).setText("memo")
        rename.findViewById<android.view.View>(R.id.rename).performClick()
        AppRobot.idle(3000)
        // The rename keeps the ".txt" extension, so "notes.txt" becomes "memo.txt" on the server
        // and the list shows the new name.
        assertEquals("hello", File(store, "memo.txt").readText())
        val shown = CloudSteps.texts(AppsSteps.laidOut(screen.findViewById(R.id.recyclerView)))
        assertTrue(shown.contains("memo.txt") && !shown.contains("notes.txt"))

        rowMenu(screen, rowOf(screen, "Reports"), R.id.delete)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.delete).performClick()
        AppRobot.idle(3000)
        assertTrue(!File(store, "Reports").exists())
    }

    @Test
    fun shareDownloadsAndSharesAFileAndDetailsShowItsMetadata() {
        val main = AppRobot.launch().get()
        val screen = openDrive(main)
        rowMenu(screen, rowOf(screen, "notes.txt"), R.id.share)
        AppRobot.idle(3000)
        val share = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        val sent = share.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT) ?: share
        assertTrue(sent.action!!.startsWith(android.content.Intent.ACTION_SEND))

        rowMenu(screen, rowOf(screen, "notes.txt"), R.id.details)
        val details = ShadowDialog.getLatestDialog()
        assertEquals("notes.txt", details.findViewById<android.widget.TextView>(R.id.title).text.toString())
        // The size text begins with 5 because "notes.txt" holds the five bytes of "hello".
        assertTrue(details.findViewById<android.widget.TextView>(R.id.fileSize).text.startsWith("5"))
    }

    /** The rows' names in list order. */
    private fun ordered(screen: android.view.View): List<String> {
        val list = AppsSteps.laidOut(screen.findViewById(R.id.recyclerView))
        val known = setOf("Reports", "notes.txt", "alpha.txt", "old.txt", "q1.txt", "local.txt", "Photos")
        // For each row in adapter order, takes the first text that is a known name. A row with no
        // known name makes first throw.
        return (0 until list.adapter!!.itemCount).map { CloudSteps.texts(list.findViewHolderForAdapterPosition(it)!!.itemView).first { t -> t in known } }
    }

    @Test
    fun theSortSheetReordersTheListAndSearchFiltersIt() {
        File(store, "alpha.txt").writeText("a")
        val main = AppRobot.launch().get()
        val screen = openDrive(main)
        // The default order is ascending by name ignoring case, with the folder not put first:
        // alpha, notes, Reports.
        assertEquals(listOf("alpha.txt", "notes.txt", "Reports"), ordered(screen))
        screen.findViewById<android.view.View>(R.id.sortBy).performClick()
        AppRobot.idle()
        val sheet = (main.supportFragmentManager.findFragmentByTag("SortBySheetLogs") as androidx.fragment.app.DialogFragment).requireView()
        // Picking descending order in the sort sheet and applying it reverses the list to Reports,
        // notes, alpha.
        sheet.findViewById<android.view.View>(R.id.clDescendingOrder).performClick()
        sheet.findViewById<android.view.View>(R.id.apply).performClick()
        AppRobot.idle(3000)
        assertEquals(listOf("Reports", "notes.txt", "alpha.txt"), ordered(screen))

        screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.search, 0)
        // Searching for "NOT" in upper case still finds "notes.txt", so the filter ignores case.
        screen.findViewById<EditText>(R.id.searchInput).setText("NOT")
        AppRobot.idle()
        assertEquals(listOf("notes.txt"), ordered(screen))
    }

    @Test
    fun deletingSeveralSelectedFilesRemovesThemFromTheServerAndTheList() {
        File(store, "old.txt").writeText("x")
        val main = AppRobot.launch().get()
        val screen = openDrive(main)
        // A long click starts selection with "notes.txt", and the plain click adds "old.txt". The
        // delete sheet then confirms both.
        AppsSteps.row(screen.findViewById(R.id.recyclerView), rowOf(screen, "notes.txt")).performLongClick()
        AppRobot.idle()
        AppsSteps.row(screen.findViewById(R.id.recyclerView), rowOf(screen, "old.txt")).performClick()
        AppRobot.idle()
        screen.findViewById<android.view.View>(R.id.delete).performClick()
        AppRobot.idle()
        AppsSteps.sheet(AppRobot.currentScreen(main), "delete_dialog").findViewById<android.view.View>(R.id.delete).performClick()
        AppRobot.idle(3000)
        // Both files are gone from the store, leaving only "Reports". The list shows only
        // "Reports", and the fileList view is hidden.
        assertEquals(setOf("Reports"), store.list()!!.toSet())
        assertEquals(listOf("Reports"), ordered(screen))
        assertEquals(android.view.View.GONE, screen.findViewById<android.view.View>(R.id.fileList).visibility)
    }

    @Test
    fun copyAndMoveWithinDrive() {
        File(store, "old.txt").writeText("x")
        val main = AppRobot.launch().get()
        openDrive(main)
        // Copies "notes.txt" into "Reports". The source stays, no dialog is left showing, and the
        // screen ends up inside "Reports".
        CloudSteps.pasteOnDrive(main, CloudSteps.selectOnDrive(main, listOf("notes.txt"), R.id.copy), "Reports")
        assertEquals("hello", File(store, "Reports/notes.txt").readText())
        assertTrue(File(store, "notes.txt").exists())
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf("notes.txt", "q1.txt"), ordered(AppRobot.currentScreen(main).requireView()))

        // Going back to the root is needed before selecting "old.txt", which lives at the root.
        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle(3000)
        // A move into "Reports" writes the file there and removes it from the root of the store.
        CloudSteps.pasteOnDrive(main, CloudSteps.selectOnDrive(main, listOf("old.txt"), R.id.move), "Reports")
        assertEquals("x", File(store, "Reports/old.txt").readText())
        assertTrue(!File(store, "old.txt").exists())
    }

    @Test
    fun driveFilesCopyAndMoveIntoALocalFolder() {
        File(store, "old.txt").writeText("x")
        val root = com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps.internalStorage()
        File(root, "Dest").mkdirs()
        val main = AppRobot.launch().get()
        openDrive(main)
        // A Drive copy into the local "Dest" folder downloads the file and leaves the Drive
        // original in place.
        AppsSteps.pasteInto(main, CloudSteps.selectOnDrive(main, listOf("notes.txt"), R.id.copy), "Dest")
        AppRobot.idle(3000)
        assertEquals("hello", File(root, "Dest/notes.txt").readText())
        assertTrue(File(store, "notes.txt").exists())

        // The app returns home and Drive is opened again, so that the move starts from a fresh
        // Drive screen.
        CloudSteps.backHome(main)
        openDrive(main)
        // A Drive move into "Dest" downloads the file and then deletes it from the store.
        AppsSteps.pasteInto(main, CloudSteps.selectOnDrive(main, listOf("old.txt"), R.id.move), "Dest")
        AppRobot.idle(3000)
        assertEquals("x", File(root, "Dest/old.txt").readText())
        assertTrue(!File(store, "old.txt").exists())
    }

    @Test
    fun localFoldersAndFilesUploadToDriveAndAMoveRemovesThem() {
        val root = com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps.internalStorage()
        File(root, "Up/Docs").mkdirs()
        File(root, "Up/Docs/a.txt").writeText("aa")
        File(root, "Up/b.txt").writeText("bb")
        val main = AppRobot.launch().get()
        openDrive(main)
        val storage = CloudSteps.openStorage(main)
        com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps.row(storage, "Up").performClick()
        AppRobot.idle()
        // Selects the "Docs" folder and "b.txt" inside "Up", then the navigation bar's third
        // option starts the transfer.
        com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps.row(storage, "Docs").performLongClick()
        com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps.row(storage, "b.txt").performClick()
        (storage.getBinding() as app.binding.BreadcrumbScreenBinding).navigationBinding.thirdOption.performClick()
        AppRobot.idle()
        // With a null target folder, the items land at the store's root. "Docs" keeps its inner
        // file, and both local copies are removed.
        CloudSteps.pasteOnDrive(main, storage, null)
        assertEquals("aa", File(store, "Docs/a.txt").readText())
        assertEquals("bb", File(store, "b.txt").readText())
        assertTrue(!File(root, "Up/Docs").exists() && !File(root, "Up/b.txt").exists())
    }
}
