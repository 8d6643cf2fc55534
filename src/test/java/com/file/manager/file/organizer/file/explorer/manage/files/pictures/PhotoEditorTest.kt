/*
 * Checks the photo editor that the picture viewer starts, using one 400 by 200 picture. openEditor
 * walks from home to the viewer, clicks edit, and builds the editor from the intent that the click
 * started. Each tool is then opened by its index, applied, and read back through the shared
 * PhotoViewerViewModel: resultUri holds the latest edited file, which size decodes, and imageUri
 * holds the media store row written on save. Native graphics mode gives bitmaps real pixels, which
 * the colour checks need.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.pictures

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImageView
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.PhotoEditorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.MediaSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import ja.burhanrashid52.photoeditor.PhotoEditorView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorTest {

    @Before
    fun files() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        MediaSteps.picture("DCIM/a.png", w = 400, h = 200)
    }

    /**
     * This is a getter, so Koin is asked on every read and returns the instance that the editor
     * writes to.
     */
    private val state get() = KoinJavaComponent.get<PhotoViewerViewModel>(PhotoViewerViewModel::class.java)

    /** Home → Pictures → viewer → edit: the editor the viewer starts. */
    private fun openEditor(): PhotoEditorActivity {
        val main = AppRobot.launch().get()
        val screen = MediaSteps.openFromHome(main, 0)
        MediaSteps.holders(screen.requireView().findViewById(R.id.recyclerView), 1)[0].itemView.performClick()
        AppRobot.idle()
        AppRobot.currentScreen(main).requireView().findViewById<View>(R.id.edit).performClick()
        // The viewer's edit button starts the editor. The test builds the activity itself from
        // that started intent.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PhotoEditorActivity::class.java.name, started.component!!.className)
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, started).setup().get()
        AppRobot.idle()
        return editor
    }

    /**
     * This decodes the uri's path as a file, so it only works for file uris, and it throws if
     * decoding gives null.
     */
    private fun size(picture: Uri) = BitmapFactory.decodeFile(picture.path).let { it.width to it.height }

    @Test
    fun viewerEditOpensTheEditorOnTheCurrentPicture() {
        val editor = openEditor()
        // Before any edit, resultUri points at the original picture.
        val picture = state.resultUri.value!!
        assertEquals(java.io.File(AppRobot.storageRoot, "DCIM/a.png").absolutePath, picture.path)
        assertEquals(400 to 200, size(picture))
        val host = editor.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertEquals(R.id.photoEditorFragment, host.navController.currentDestination!!.id)
        val tools = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The editor's tool list holds seven entries; the indices used below are 0 crop, 1 rotate,
        // 4 text and 5 draw.
        assertEquals(7, tools.adapter!!.itemCount)
    }

    @Test
    fun cropAndRotateEachSaveANewPicture() {
        val editor = openEditor()
        val crop = MediaSteps.editorTool(editor, 0).requireView().findViewById<CropImageView>(R.id.cropImageView)
        // Cropping x 100..300 by y 50..150 leaves 200 by 100 pixels.
        crop.cropRect = Rect(100, 50, 300, 150)
        MediaSteps.editorTap(editor, R.id.cropButton)
        val cropped = state.resultUri.value!!
        // The crop writes a new file rather than overwriting a.png.
        assertNotEquals(java.io.File(AppRobot.storageRoot, "DCIM/a.png").path, cropped.path)
        assertEquals(200 to 100, size(cropped))
        assertEquals(R.id.photoEditorFragment, (MediaSteps.editorScreen(editor).findNavController().currentDestination!!.id))

        // Rotating the 200 by 100 crop a quarter turn gives 100 by 200.
        MediaSteps.editorTool(editor, 1)
        MediaSteps.editorTap(editor, R.id.rotateButton)
        MediaSteps.editorTap(editor, R.id.saveButton)
        assertNotEquals(cropped, state.resultUri.value)
        assertEquals(100 to 200, size(state.resultUri.value!!))
    }

    @Test
    fun textAndDrawingAreSavedToTheMediaStoreAndShared() {
        val editor = openEditor()
        MediaSteps.editorTool(editor, 4).requireView().findViewById<EditText>(R.id.textInput).setText("Hello")
        MediaSteps.editorTap(editor, R.id.addButton)
        MediaSteps.editorTap(editor, R.id.doneButton)
        // The picture is red on black: only the white text has green in it.
        val withText = BitmapFactory.decodeFile(state.resultUri.value!!.path)
        // The test scans the middle row of pixels for any strongly green pixel.
        assertTrue((0 until withText.width).any { x -> Color.green(withText.getPixel(x, withText.height / 2)) > 150 })

        val drawing = MediaSteps.editorTool(editor, 5).requireView()
            .findViewById<PhotoEditorView>(R.id.photoEditorView).getChildAt(2)
        MediaSteps.strokeAcross(drawing)
        MediaSteps.editorTap(editor, R.id.doneButton)
        // strokeY is the middle of that child in its parent's coordinates, where the asserts below
        // expect the stroke.
        val strokeY = drawing.top + drawing.height / 2
        // 20 px above the stroke there is no green, and on its line the green is above 200.
        assertEquals(0, Color.green(BitmapFactory.decodeFile(state.resultUri.value!!.path).getPixel(20, strokeY - 20)))
        assertTrue(Color.green(BitmapFactory.decodeFile(state.resultUri.value!!.path).getPixel(20, strokeY)) > 200)

        // The media store's row for the saved picture (the one picture indexed before has id 1).
        val row = Uri.parse("content://media/external_primary/images/media/2")
        val saved = java.io.File(AppRobot.context.cacheDir, "saved.jpg")
        // Writes to that media row are routed into saved.jpg, so the saved bytes can be decoded
        // below.
        shadowOf(AppRobot.context.contentResolver).registerOutputStreamSupplier(row) { saved.outputStream() }
        MediaSteps.editorTap(editor, R.id.saveButton)
        assertEquals(row, state.imageUri.value)
        AppRobot.context.contentResolver.query(row, arrayOf("_display_name", "mime_type", "is_pending"), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0).startsWith("IMG_"))
            // is_pending 0 means the row was finished after writing, with a jpeg type and an IMG_
            // name.
            assertEquals("image/jpeg" to 0, it.getString(1) to it.getInt(2))
        }
        // The written picture is the edited one, with the white stroke in it.
        val written = BitmapFactory.decodeFile(saved.path)
        // The stroke crosses the middle column, so some pixel in it is bright green.
        assertTrue((0 until written.height).any { y -> Color.green(written.getPixel(written.width / 2, y)) > 200 })

        assertEquals(R.id.shareImageFragment, MediaSteps.editorScreen(editor).findNavController().currentDestination!!.id)
        MediaSteps.editorTap(editor, R.id.shareButton)
        // The share goes out wrapped in a chooser; the inner send intent carries the media row as
        // its stream.
        val send = shadowOf(editor).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(row, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
