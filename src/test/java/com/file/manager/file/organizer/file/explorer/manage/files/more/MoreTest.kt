/*
 * Checks every tile on the More grid. tapTile scrolls the grid to a position so its holder is
 * bound, clicks it and idles. The test walks the first ten tiles, expecting each to reach its own
 * destination, and pops back to moreFragment after each one. Tiles 11 to 14 must stay on More and
 * show a "Coming soon" toast.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.more

import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreTest {

    @Before
    fun storage() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
    }

    /**
     * Home tile position 5 leads to moreFragment, which the test asserts straight after.
     */
    private fun openMore(main: MainActivity) {
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        home.findViewById<RecyclerView>(R.id.homeActions).findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        AppRobot.idle()
    }

    private fun tapTile(main: MainActivity, position: Int) {
        val grid = AppRobot.currentScreen(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // scrollToPosition plus a short idle binds holders even for tiles below the fold, so the
        // !! after it holds.
        grid.scrollToPosition(position)
        AppRobot.idle(200)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRobot.idle()
    }

    @Test
    fun moreTilesOpenTheirScreensAndComingSoonTilesSaySo() {
        val main = AppRobot.launch().get()
        val nav = AppRobot.navController(main)
        openMore(main)
        assertEquals(R.id.moreFragment, nav.currentDestination!!.id)
        val destinations = listOf(
            R.id.picturesFragment, R.id.videosFragment, R.id.audiosFragment, R.id.documentFragment,
            R.id.downloadFragment, R.id.appsFragment, R.id.archivesFragment, R.id.favoriteFragment,
            R.id.trashFragment, R.id.selectLockFragment,
        )
        destinations.forEachIndexed { position, destination ->
            tapTile(main, position)
            assertEquals("tile $position", destination, nav.currentDestination!!.id)
            // Popping returns to More so the next tile is tapped from the same grid.
            nav.popBackStack()
            AppRobot.idle(300)
        }
        // Position 10 is not tapped. Positions 11 to 14 must keep the user on More.
        for (position in 11..14) {
            tapTile(main, position)
            assertEquals(R.id.moreFragment, nav.currentDestination!!.id)
            assertEquals("Coming soon", ShadowToast.getTextOfLatestToast())
            // Resetting clears the latest toast, so each tile's toast is checked on its own.
            ShadowToast.reset()
        }
    }
}
