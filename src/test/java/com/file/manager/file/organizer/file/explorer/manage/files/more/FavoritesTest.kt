/*
 * Checks the favorites list. files() seeds a Trips folder and a video in the fake media store.
 * openFavorites stars both through the home fragment's file view model, then walks home tile 5 and
 * grid tile 7 to favoriteFragment. The test opens each row, expecting the video to start
 * VideoPlayerActivity and the folder to open the storage screen on its path. It then unstars the
 * video and checks both the list and the favorites table in fileManager.db.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.more

import android.database.sqlite.SQLiteDatabase
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    private lateinit var folder: File
    private lateinit var video: File

    @Before
    fun files() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        folder = File(AppRobot.storageRoot, "Trips").apply { mkdirs() }
        video = File(AppRobot.storageRoot, "Movies/clip.mp4")
        FakeMediaStore.add(video, "video/mp4")
    }

    private fun openFavorites(main: MainActivity): RecyclerView {
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }
        (home as BaseFragment<*>).diComponent.fileViewModel().updateFavorites(listOf(folder.path, video.path))
        AppRobot.idle()
        home.requireView().findViewById<RecyclerView>(R.id.homeActions).findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        AppRobot.idle()
        AppRobot.currentScreen(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        AppRobot.idle(2000)
        assertEquals(R.id.favoriteFragment, AppRobot.navController(main).currentDestination!!.id)
        return AppRobot.currentScreen(main).requireView().findViewById(R.id.recyclerView)
    }

    /**
     * Searches only the attached child views, not adapter positions, so only rows currently on
     * screen are found. It matches the item_name text exactly and throws when nothing matches.
     */
    private fun row(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<android.widget.TextView>(R.id.item_name).text == name }

    @Test
    fun favouritesListOpenAndUnstar() {
        val main = AppRobot.launch().get()
        var list = openFavorites(main)
        assertEquals(2, list.adapter!!.itemCount)

        row(list, "clip.mp4").performClick()
        AppRobot.idle()
        // Only the part of the short class name after its last dot is compared.
        assertEquals("VideoPlayerActivity", shadowOf(main).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))

        row(list, "Trips").performClick()
        AppRobot.idle(2000)
        val nav = AppRobot.navController(main)
        assertEquals(R.id.deviceStoragesFragment, nav.currentDestination!!.id)
        // The folder's path reaches the storage screen as the FAVORITE_FRAGMENT_ITEM_PATH
        // argument.
        assertEquals(folder.path, nav.currentBackStackEntry!!.arguments!!.getString("FAVORITE_FRAGMENT_ITEM_PATH"))
        nav.popBackStack()
        AppRobot.idle(2000)

        // The list is looked up again because the view shown after popBackStack may be a new one.
        list = AppRobot.currentScreen(main).requireView().findViewById(R.id.recyclerView)
        row(list, "clip.mp4").findViewById<android.view.View>(R.id.un_favorite).performClick()
        AppRobot.idle(2000)
        assertEquals(1, list.adapter!!.itemCount)
        // Flags 0 opens the database read-write. After unstarring, only the folder's row is left
        // in the table.
        val db = SQLiteDatabase.openDatabase(main.getDatabasePath("fileManager.db").path, null, 0)
        db.rawQuery("SELECT full_path FROM favorites", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(folder.path, it.getString(0))
        }
    }
}
