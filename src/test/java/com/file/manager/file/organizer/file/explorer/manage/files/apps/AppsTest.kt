/*
 * Exercises the apps screen under Robolectric, with a fake media store and internal storage
 * prepared before each test. The first page lists installed packages by name and size; each row
 * has a menu sheet whose actions start system activities. Those activities are checked through the
 * shadow activity's queues of started intents. The second page lists apk files found in storage,
 * where a tap starts the installer and a selection can be shared, copied, moved and deleted.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.apps

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppsSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppsTest {

    @Before
    fun setUp() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
    }

    /**
     * Opens the row's overflow menu and runs the looper so the sheet is shown, then clicks the
     * given item in the newest dialog and runs the looper again. The row must already be bound at
     * that adapter position, or the !! throws.
     */
    private fun menu(list: RecyclerView, row: Int, item: Int) {
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.item_menu).performClick()
        AppRobot.idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(item).performClick()
        AppRobot.idle()
    }

    @Test
    fun installedAppsListedWithTheirMenuActions() {
        AppsSteps.install("com.example.alpha", 2048)
        AppsSteps.install("com.example.beta", 4096)
        val main = AppRobot.launch().get()
        val apps = AppsSteps.openFromMore(main, 5)
        assertEquals(R.id.appsFragment, AppRobot.navController(main).currentDestination!!.id)
        val list = apps.requireView().findViewById<RecyclerView>(R.id.installedRecyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("com.example.alpha", row.findViewById<TextView>(R.id.item_name).text.toString())
        // The 2048 bytes installed for alpha show as 2048 / 1024 = 2.0 KB.
        assertEquals("2.0 KB", row.findViewById<TextView>(R.id.item_size).text.toString())

        val started = shadowOf(main)
        menu(list, 0, R.id.txtDetails)
        // The sheet is read after Details was clicked and is still the latest dialog, so its
        // labels and visibilities can be checked here.
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Install", "Uninstall", "Move to trash", "Share", "Details"),
            listOf(R.id.txtInstall, R.id.txtUnInstall, R.id.txtTrash, R.id.txtShare, R.id.txtDetails)
                .map { sheet.findViewById<TextView>(it).text.toString() })
        // For an installed app only Uninstall of these three is visible; Install and Move to trash
        // are hidden.
        assertEquals(listOf(false, true, false), listOf(R.id.txtInstall, R.id.txtUnInstall, R.id.txtTrash)
            .map { sheet.findViewById<TextView>(it).visibility == android.view.View.VISIBLE })
        // Each nextStartedActivity call takes the oldest started intent off the queue, so the
        // Details intent must be read before Share's. Share's intent comes wrapped under
        // EXTRA_INTENT.
        assertEquals("package:com.example.alpha", started.nextStartedActivity.dataString)
        menu(list, 0, R.id.txtShare)
        val share = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/vnd.android.package-archive", share.type)
        menu(list, 1, R.id.txtUnInstall)
        // Uninstall is started for a result, so it is read from the for-result queue rather than
        // the plain one.
        val delete = started.nextStartedActivityForResult
        assertEquals(Intent.ACTION_DELETE, delete.intent.action)
        assertEquals("package:com.example.beta", delete.intent.dataString)

        // The package leaves the shadow package manager before the OK result arrives, so the
        // reload after the result finds only alpha; the 2000 ms idle gives that reload time to
        // finish.
        shadowOf(main.packageManager).deletePackage("com.example.beta")
        started.receiveResult(delete.intent, Activity.RESULT_OK, null)
        AppRobot.idle(2000)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun notInstalledListsApkFilesAndATapStartsTheInstaller() {
        val apk = "application/vnd.android.package-archive"
        FakeMediaStore.add(java.io.File(AppRobot.storageRoot, "Download/game.apk"), apk)
        val main = AppRobot.launch().get()
        val apps = AppsSteps.openFromMore(main, 5).requireView()
        // Clicking item 1 of the tab list switches the pager to its second page, the apk files.
        AppsSteps.click(apps.findViewById(R.id.recyclerView), 1)
        val page = apps.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        assertEquals(1, page.currentItem)
        val list = page.findViewById<RecyclerView>(R.id.list)
        assertEquals(1, list.adapter!!.itemCount)
        AppsSteps.click(list, 0)
        val open = shadowOf(main).nextStartedActivity
        // The installer intent is accepted either wrapped in a chooser under EXTRA_INTENT or bare;
        // either way it carries the apk MIME type.
        assertEquals(apk, (open.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: open).type)
    }

    @Test
    fun notInstalledSelectionSharesCopiesMovesAndDeletes() {
        val root = com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps.internalStorage()
        val game = FakeMediaStore.add(java.io.File(root, "Download/game.apk"), "application/vnd.android.package-archive")
        java.io.File(root, "Dest").mkdirs()
        val main = AppRobot.launch().get()

        AppsSteps.selectApk(main, R.id.shareButton)
        val sent = shadowOf(main).nextStartedActivity
        // The share intent may be wrapped in a chooser, so the inner intent is unwrapped when
        // present.
        val inner = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent
        assertEquals(Intent.ACTION_SEND, inner.action)
        assertEquals("application/vnd.android.package-archive", inner.type)

        AppsSteps.pasteInto(main, AppsSteps.selectApk(main, R.id.copyButton), "Dest")
        // delete() returning true proves the copy landed in Dest, and removing it leaves the name
        // free for the move below.
        org.junit.Assert.assertTrue(java.io.File(root, "Dest/game.apk").delete())
        // A copy leaves the source apk where it was.
        org.junit.Assert.assertTrue(game.exists())
        AppsSteps.pasteInto(main, AppsSteps.selectApk(main, R.id.moveButton), "Dest")
        org.junit.Assert.assertTrue(java.io.File(root, "Dest/game.apk").exists())
        org.junit.Assert.assertFalse(game.exists())

        // The moved apk is added back at its old path so the delete step has a file to remove.
        FakeMediaStore.add(game, "application/vnd.android.package-archive")
        // The delete sheet needs its own confirm click before anything is removed.
        AppsSteps.sheet(AppsSteps.selectApk(main, R.id.deleteButton), "delete_dialog").findViewById<android.view.View>(R.id.delete).performClick()
        AppRobot.idle(2000)
        org.junit.Assert.assertFalse(game.exists())
    }
}
