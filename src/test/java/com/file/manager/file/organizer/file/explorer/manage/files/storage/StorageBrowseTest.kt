/*
 * A Robolectric test that browses internal storage into nested folders and back out, checking row
 * subtitles, the breadcrumb count and the current path. Setup builds Docs/Inner, Docs/a.txt and
 * top.txt under the storage root.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.storage

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.Breadcrumbs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageBrowseTest {
    private lateinit var root: File

    @Before
    fun files() {
        FakeMediaStore.install()
        root = StorageSteps.internalStorage()
        File(root, "Docs/Inner").mkdirs()
        File(root, "Docs/a.txt").writeText("hello")
        File(root, "top.txt").writeText("x")
    }

    @Test
    fun browseIntoFolderAndBackUpWithBreadcrumbsAndBack() {
        val (main, screen) = StorageSteps.openInternalStorage()
        val rows = StorageSteps.rows(screen)
        assertTrue(rows.toString(), rows.keys.containsAll(listOf("Docs", "top.txt")))
        // A folder row shows its child count: Docs holds Inner and a.txt. A file row shows its
        // formatted modification date.
        assertEquals("2 Items", rows["Docs"])
        assertEquals(app.consent.DateGroups.formatDate(File(root, "top.txt").lastModified()), rows["top.txt"])
        val crumbs = screen.requireView().findViewById<Breadcrumbs>(R.id.breadcrumbs)
        // At the root there is one crumb, and each folder opened adds one: Docs makes 2 and Inner
        // makes 3.
        assertEquals(1, crumbs.itemCount)

        StorageSteps.row(screen, "Docs").performClick()
        AppRobot.idle()
        assertEquals(setOf("Inner", "a.txt"), StorageSteps.rows(screen).keys)
        assertEquals(2, crumbs.itemCount)
        StorageSteps.row(screen, "Inner").performClick()
        AppRobot.idle()
        assertEquals(3, crumbs.itemCount)

        // Crumb child 1 is Docs, so clicking it jumps from Inner back up to Docs.
        crumbs.container.getChildAt(1).performClick()
        AppRobot.idle()
        assertEquals(File(root, "Docs").path, screen.currentPath)
        // Back goes up one level to the root and leaves a single crumb. A further back at the root
        // leaves storage for the main fragment.
        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        assertEquals(root.path, screen.currentPath)
        assertEquals(1, crumbs.itemCount)
        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        assertEquals(R.id.mainFragment, AppRobot.navController(main).currentDestination!!.id)
    }
}
