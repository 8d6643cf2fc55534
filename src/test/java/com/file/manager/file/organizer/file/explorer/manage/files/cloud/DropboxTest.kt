package com.file.manager.file.organizer.file.explorer.manage.files.cloud

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.CloudSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.DropboxSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import org.junit.After
import org.junit.Assert.assertEquals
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

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: DropboxServer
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

    @After
    fun tearDown() = DropboxSteps.stop(server)

    @Test
    fun signInFromTheStorageTabShowsTheEmailAndOpensDropboxAtItsRoot() {
        val app = AppRobot.launch()
        val screen = DropboxSteps.open(app)
        assertEquals(R.id.dropBoxFragment, AppRobot.navController(app.get()).currentDestination!!.id)
        assertEquals(setOf("Reports", "notes.txt"), DropboxSteps.names(screen, "Reports", "notes.txt", "q1.txt").toSet())

        app.get().onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        val storage = CloudSteps.storageTab(app.get())
        assertTrue(CloudSteps.texts(storage.findViewById(R.id.dropBox)).contains(server.email))
    }
}
