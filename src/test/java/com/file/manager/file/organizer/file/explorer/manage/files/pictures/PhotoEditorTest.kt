package com.file.manager.file.organizer.file.explorer.manage.files.pictures

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.view.View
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

    private val state get() = KoinJavaComponent.get<PhotoViewerViewModel>(PhotoViewerViewModel::class.java)

    /** Home → Pictures → viewer → edit: the editor the viewer starts. */
    private fun openEditor(): PhotoEditorActivity {
        val main = AppRobot.launch().get()
        val screen = MediaSteps.openFromHome(main, 0)
        MediaSteps.holders(screen.requireView().findViewById(R.id.recyclerView), 1)[0].itemView.performClick()
        AppRobot.idle()
        AppRobot.currentScreen(main).requireView().findViewById<View>(R.id.edit).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PhotoEditorActivity::class.java.name, started.component!!.className)
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, started).setup().get()
        AppRobot.idle()
        return editor
    }

    private fun size(picture: Uri) = BitmapFactory.decodeFile(picture.path).let { it.width to it.height }

    @Test
    fun viewerEditOpensTheEditorOnTheCurrentPicture() {
        val editor = openEditor()
        val picture = state.resultUri.value!!
        assertEquals(java.io.File(AppRobot.storageRoot, "DCIM/a.png").absolutePath, picture.path)
        assertEquals(400 to 200, size(picture))
        val host = editor.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertEquals(R.id.photoEditorFragment, host.navController.currentDestination!!.id)
        val tools = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(7, tools.adapter!!.itemCount)
    }

    @Test
    fun cropAndRotateEachSaveANewPicture() {
        val editor = openEditor()
        val crop = MediaSteps.editorTool(editor, 0).requireView().findViewById<CropImageView>(R.id.cropImageView)
        crop.cropRect = Rect(100, 50, 300, 150)
        MediaSteps.editorTap(editor, R.id.cropButton)
        val cropped = state.resultUri.value!!
        assertNotEquals(java.io.File(AppRobot.storageRoot, "DCIM/a.png").path, cropped.path)
        assertEquals(200 to 100, size(cropped))
        assertEquals(R.id.photoEditorFragment, (MediaSteps.editorScreen(editor).findNavController().currentDestination!!.id))

        MediaSteps.editorTool(editor, 1)
        MediaSteps.editorTap(editor, R.id.rotateButton)
        MediaSteps.editorTap(editor, R.id.saveButton)
        assertNotEquals(cropped, state.resultUri.value)
        assertEquals(100 to 200, size(state.resultUri.value!!))
    }
}
