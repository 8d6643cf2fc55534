/*
 * Checks that tapping a file in the storage browser routes it by kind. Video and PDF files start
 * their viewer activities, an APK starts an intent typed as a package archive, and an unknown kind
 * gets a chooser. An image starts no activity and moves navigation to the photo viewer
 * destination. The test enters Mixed once, then taps each file in turn and reads the intent that
 * tap started.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.storage

import android.content.Intent
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageOpenFileTest {

    @Before
    fun files() {
        FakeMediaStore.install()
        val root = File(StorageSteps.internalStorage(), "Mixed")
        listOf("clip.mp4", "book.pdf", "app.apk", "data.bin", "pic.jpg").forEach {
            // Each file holds one character, so none is empty; mkdirs runs for every file, but
            // only the first call creates Mixed.
            File(root, it).apply { parentFile!!.mkdirs() }.writeText("x")
        }
    }

    @Test
    fun tappedFileOpensWhereItsKindGoes() {
        val (main, screen) = StorageSteps.openInternalStorage()
        StorageSteps.row(screen, "Mixed").performClick()
        AppRobot.idle()
        fun open(name: String): Intent? {
            StorageSteps.row(screen, name).performClick()
            AppRobot.idle()
            // nextStartedActivity takes the intent off Robolectric's queue, so each call returns
            // what its own tap started, or null when the tap started nothing.
            return shadowOf(main).nextStartedActivity
        }
        assertEquals(VideoPlayerActivity::class.java.name, open("clip.mp4")!!.component!!.className)
        val pdf = open("book.pdf")!!
        assertEquals(PDFViewerActivity::class.java.name, pdf.component!!.className)
        // After entering Mixed, currentPath is that folder, so the expected extra is the full path
        // of Mixed/book.pdf.
        assertEquals(File(screen.currentPath, "book.pdf").path, pdf.getStringExtra("path"))
        val apk = open("app.apk")!!
        assertEquals("application/vnd.android.package-archive", apk.type)
        assertEquals(Intent.ACTION_CHOOSER, open("data.bin")!!.action)

        open("pic.jpg")
        assertEquals(R.id.photoViewerFragment, AppRobot.navController(main).currentDestination!!.id)
    }
}
