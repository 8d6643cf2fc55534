/*
 * Checks the archive list under Robolectric. A tapped zip, once confirmed, extracts into a sibling
 * folder named after it without ".zip". A password zip asks for its password. A row menu
 * compresses into a named zip at the storage root, and Cancel in the progress dialog stops an
 * extraction. setUp points the external storage directory at AppRobot.storageRoot, so the paths
 * the app writes land under the same root the fixtures use. zip builds fixtures with zip4j, then
 * extractFirst and answerPassword drive the dialogs in that order.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.apps

import android.content.DialogInterface
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppsSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ArchivesTest {

    /**
     * Set in setUp before any test runs. Every fixture and expected path is relative to it.
     */
    private lateinit var root: File

    @Before
    fun setUp() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        root = AppRobot.storageRoot
        // The app's external storage root and root are made the same directory, which is why
        // outputs such as root/bundle.zip can be asserted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(root.toPath())
    }

    /** A zip at [path] holding notes/a.txt, encrypted with [password] when given. */
    private fun zip(path: String, password: String? = null): File {
        // The whole notes folder is added below, so the entry name is notes/a.txt. That name gives
        // the expected output path Download/plain/notes/a.txt.
        val src = File(root, "src/notes").apply { mkdirs() }
        File(src, "a.txt").writeText("alpha")
        // The file FakeMediaStore.add registered is deleted at once, so zip4j writes a new archive
        // at that path instead of opening an existing file.
        val target = FakeMediaStore.add(File(root, path), "application/zip").apply { delete() }
        val params = ZipParameters().apply {
            // With no password the parameters stay at their defaults and the entries are stored
            // plain. With one, each entry is encrypted with ZIP_STANDARD.
            if (password != null) { isEncryptFiles = true; encryptionMethod = EncryptionMethod.ZIP_STANDARD }
        }
        // For a plain zip, password?.toCharArray() passes null.
        ZipFile(target, password?.toCharArray()).addFolder(src, params)
        return target
    }

    /** Taps the archive row and confirms the decompress question. */
    private fun extractFirst(): RecyclerView {
        val main = AppRobot.launch().get()
        // Only row 0 is tapped, so each test that uses this creates exactly one archive.
        val list = AppsSteps.openFromMore(main, 6).requireView().findViewById<RecyclerView>(R.id.archiveRecyclerView)
        // The row tap raises an AlertDialog, and its positive button confirms the decompression.
        AppsSteps.click(list, 0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRobot.idle(2000)
        return list
    }

    /**
     * Fills the password field of the latest dialog and presses btnNeutral. It then idles so the
     * extraction attempt ends before the caller asserts.
     */
    private fun answerPassword(password: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.fieldView).setText(password)
        dialog.findViewById<android.view.View>(R.id.btnNeutral).performClick()
        AppRobot.idle(2000)
    }

    @Test
    fun archivesListedAndAZipExtractsIntoItsSiblingFolder() {
        zip("Download/plain.zip")
        extractFirst()
        // Download/plain.zip extracts to Download/plain, so a.txt is found under
        // Download/plain/notes with its text "alpha".
        assertEquals("alpha", File(root, "Download/plain/notes/a.txt").readText())
    }

    @Test
    fun aPasswordZipAsksItsPasswordAndAWrongOneIsReported() {
        zip("Download/locked.zip", "secret")
        extractFirst()
        // With a wrong password no entry may appear, and the latest toast must be the failure
        // message.
        answerPassword("wrong")
        assertFalse(File(root, "Download/locked/notes/a.txt").exists())
        assertEquals("Failed to decompress file", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPasswordZipExtractsWithTheRightPassword() {
        zip("Download/locked.zip", "secret")
        extractFirst()
        answerPassword("secret")
        assertEquals("alpha", File(root, "Download/locked/notes/a.txt").readText())
    }

    @Test
    fun compressFromARowMenuMakesANamedZipAtTheStorageRoot() {
        zip("Download/plain.zip")
        val main = AppRobot.launch().get()
        val list = AppsSteps.openFromMore(main, 6).requireView().findViewById<RecyclerView>(R.id.archiveRecyclerView)
        // Opens row 0's menu, picks addToCompress, and fills the compress sheet that follows.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.item_menu).performClick()
        AppRobot.idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.addToCompress).performClick()
        AppRobot.idle()
        val sheet = ShadowDialog.getLatestDialog()
        val name = sheet.findViewById<EditText>(R.id.edtName)
        // The first press with an empty name must set an error on the field. Only after "bundle"
        // is entered does the second press make a zip.
        sheet.findViewById<android.view.View>(R.id.btnCompress).performClick()
        assertEquals("Field can't be empty", name.error.toString())
        name.setText("bundle")
        sheet.findViewById<android.view.View>(R.id.btnCompress).performClick()
        AppRobot.idle(3000)
        // root/bundle.zip must hold exactly one entry, the tapped plain.zip itself.
        assertEquals(listOf("plain.zip"), ZipFile(File(root, "bundle.zip")).fileHeaders.map { it.fileName })
        assertEquals("Compress successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelInTheProgressDialogStopsTheExtraction() {
        // A big first entry keeps the extraction busy long enough to be cancelled.
        val target = FakeMediaStore.add(File(root, "Download/big.zip"), "application/zip")
        // big.bin is 256 writes of 1 MiB of zeros, 256 MiB in all, at level 1, with last.txt after
        // it. A missing last.txt therefore shows the extraction stopped before it reached the end.
        java.util.zip.ZipOutputStream(target.outputStream().buffered()).use { out ->
            out.setLevel(1)
            out.putNextEntry(java.util.zip.ZipEntry("big.bin"))
            val zeros = ByteArray(1 shl 20)
            repeat(256) { out.write(zeros) }
            out.putNextEntry(java.util.zip.ZipEntry("last.txt"))
            out.write("end".toByteArray())
        }
        val main = AppRobot.launch().get()
        val list = AppsSteps.openFromMore(main, 6).requireView().findViewById<RecyclerView>(R.id.archiveRecyclerView)
        AppsSteps.click(list, 0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only until the progress dialog shows: the extraction's progress keeps the looper busy.
        fun progress() = main.supportFragmentManager.fragments
            .filterIsInstance<com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DeCompressDialog>().singleOrNull()?.dialog
        // progress() is evaluated again each turn, because the DeCompressDialog fragment appears
        // only after some tasks run. singleOrNull gives null while no such fragment exists.
        while (progress()?.isShowing != true) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask()
        progress()!!.findViewById<android.view.View>(R.id.btnCancel).performClick()
        AppRobot.idle(3000)
        // After the cancel, neither the entry written last nor big.bin may be left in
        // Download/big.
        assertFalse(File(root, "Download/big/last.txt").exists())
        assertFalse(File(root, "Download/big/big.bin").exists())
    }
}
