package com.file.manager.file.organizer.file.explorer.manage.files

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun files() {
        FakeMediaStore.install()
        AppRobot.internalStorage(totalBlocks = 1_000_000, freeBlocks = 250_000)
        val root = AppRobot.storageRoot
        FakeMediaStore.add(File(root, "DCIM/a.jpg"), "image/jpeg")
        FakeMediaStore.add(File(root, "DCIM/b.png"), "image/png")
        FakeMediaStore.add(File(root, "Movies/c.mp4"), "video/mp4")
        FakeMediaStore.add(File(root, "Music/d.mp3"), "audio/mpeg")
        FakeMediaStore.add(File(root, "Documents/e.pdf"), "application/pdf")
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun homeShowsCountsOfEachKindAndInternalStorageUsage() {
        val main = AppRobot.launch().get()
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        assertEquals(main.getString(R.string.itemSizeCount, "2"), text(home, R.id.picturesCount))
        assertEquals(main.getString(R.string.itemSizeCount, "1"), text(home, R.id.videosCount))
        assertEquals(main.getString(R.string.itemSizeCount, "1"), text(home, R.id.audiosCount))
        assertEquals(main.getString(R.string.itemSizeCount, "1"), text(home, R.id.documentCount))

        val storages = home.findViewById<RecyclerView>(R.id.availableStorageRecyclerview)
        assertEquals(1, storages.adapter!!.itemCount)
        val row = storages.getChildAt(0)
        // 750 000 of 1 000 000 blocks in use
        assertTrue(listOf(text(row, R.id.storageUsage), text(row, R.id.cleanup)).contains("75.00%"))
    }

    @Test
    fun bottomNavigationSwitchesPagesAndBackOnHomeAsksToExit() {
        val main = AppRobot.launch().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.navView)
        val pager = main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mainViewPager)
        nav.selectedItemId = R.id.allStorageFragment
        AppRobot.idle()
        assertEquals(1, pager.currentItem)
        nav.selectedItemId = R.id.settingsFragment
        AppRobot.idle()
        assertEquals(2, pager.currentItem)

        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        assertEquals(0, pager.currentItem)
        assertEquals(R.id.homeFragment, nav.selectedItemId)

        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(main.window.decorView.isShown)
    }

    @Test
    fun shortcutOpensItsCategoryScreen() {
        val main = AppRobot.launch().get()
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        val shortcuts = home.findViewById<RecyclerView>(R.id.homeActions)
        shortcuts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRobot.idle()
        assertEquals(R.id.picturesFragment, AppRobot.navController(main).currentDestination!!.id)
    }
}
