package com.file.manager.file.organizer.file.explorer.manage.files.pictures

import android.graphics.BitmapFactory
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.PhotoEditorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.MediaSteps
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoEditorTest {

    @Before
    fun files() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        MediaSteps.picture("DCIM/a.png", w = 40, h = 20)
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

    @Test
    fun viewerEditOpensTheEditorOnTheCurrentPicture() {
        val editor = openEditor()
        val picture = state.resultUri.value!!
        assertEquals(java.io.File(AppRobot.storageRoot, "DCIM/a.png").absolutePath, picture.path)
        assertEquals(40 to 20, BitmapFactory.decodeFile(picture.path).let { it.width to it.height })
        val host = editor.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertEquals(R.id.photoEditorFragment, host.navController.currentDestination!!.id)
        val tools = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(7, tools.adapter!!.itemCount)
    }
}
