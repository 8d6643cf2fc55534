/*
 * Checks TrashManager directly, without the app's screens: the type recorded for each extension,
 * two same-named files both kept in the trash, and a folder trashed with its tree and later
 * recovered. Each call runs under runBlocking and hands back its TrashEntity through a callback.
 * The tests read that entity's type and newPath. Files are created under Rules in the storage root
 * with their relative name as content, so reading a copy shows which file it came from.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.trash

import androidx.fragment.app.FragmentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash.TrashManager
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The rules the trash jobs rest on: the recorded type, a name already in the trash, folders. */
@RunWith(RobolectricTestRunner::class)
class TrashRulesTest {
    /**
     * Built on first use from a set-up FragmentActivity, since the TrashManager constructor takes
     * an activity.
     */
    private val manager by lazy { TrashManager(Robolectric.buildActivity(FragmentActivity::class.java).setup().get()) }
    /**
     * Declared as a getter, so the path is taken from AppRobot.storageRoot at each use.
     */
    private val root get() = File(AppRobot.storageRoot, "Rules")

    private fun trash(file: File): TrashEntity = runBlocking {
        var entity: TrashEntity? = null
        // The progress callback is ignored, and the result callback stores the entity. The !!
        // fails the test if trashData returns without calling it.
        manager.trashData(file.path, { _, _ -> }) { entity = it }
        entity!!
    }

    /**
     * The content equals the relative name; for example, album/sub/x.jpg holds "album/sub/x.jpg".
     */
    private fun make(name: String) = File(root, name).apply { parentFile!!.mkdirs(); writeText(name) }

    @Test
    fun eachFileIsRecordedWithTheTypeItsNameGives() {
        val types = mapOf("v.mp4" to "VIDEO", "s.mp3" to "AUDIO", "d.pdf" to "DOCUMENT", "z.zip" to "ARCHIVE",
            "p.apk" to "APK", "n.xyz" to "OTHER", "i.png" to "IMAGE")
        types.forEach { (name, type) -> assertEquals(name, type, trash(make(name)).type) }
    }

    @Test
    fun aNameAlreadyInTheTrashGetsATimePrefixAndBothCopiesStay() {
        val first = trash(make("a.txt"))
        val second = trash(make("a.txt"))
        assertNotEquals(first.newPath, second.newPath)
        // The second copy's name ends in _a.txt, with a prefix placed before the original name.
        assertTrue(File(second.newPath).name.endsWith("_a.txt"))
        assertEquals(listOf("a.txt", "a.txt"), listOf(File(first.newPath).readText(), File(second.newPath).readText()))
    }

    @Test
    fun aFolderGoesToTheTrashWithItsTreeAndComesBackToItsOldPath() {
        make("album/sub/x.jpg")
        val entity = trash(File(root, "album"))
        assertEquals("FOLDER", entity.type)
        assertFalse(File(root, "album").exists())
        assertEquals("album/sub/x.jpg", File(entity.newPath, "sub/x.jpg").readText())

        // A second album with different content is trashed under the same name. Its copy must hold
        // y.jpg, and the first entity must still recover to its old path.
        make("album/y.jpg")
        val second = trash(File(root, "album"))
        assertEquals("album/y.jpg", File(second.newPath, "y.jpg").readText())
        runBlocking { manager.recoverFolder(entity, { _, _ -> }) {} }
        assertEquals("album/sub/x.jpg", File(root, "album/sub/x.jpg").readText())
    }
}
