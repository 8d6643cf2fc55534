/*
 * Robolectric tests for the Pictures screen. Setup seeds three pictures: two recent ones in DCIM
 * and one 40 days old in Camera. The tests check date grouping, filtering by album chip, selection
 * by long press and by date-header checkbox, sharing, and the toolbar search route. Each test
 * launches the main activity fresh and reaches Pictures through Home action 0.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.pictures

import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.MediaSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.HeaderItemView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.ImageItemView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PicturesTest {

    @Before
    fun files() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        MediaSteps.picture("DCIM/a.png")
        MediaSteps.picture("DCIM/b.png")
        // ageDays = 40 puts c.png in a different date group from a.png and b.png, which produces
        // the two headers counted below.
        MediaSteps.picture("Camera/c.png", ageDays = 40)
    }

    @Test
    fun gridGroupsByDateAndAnAlbumChipFiltersToItsFolder() {
        val main = AppRobot.launch().get()
        val screen = MediaSteps.openFromHome(main, 0) as PicturesFragment
        val adapter = screen.mediaAdapter()
        // There is one header for the two recent pictures and one for the 40-day-old picture, plus
        // one image item per seeded file.
        assertEquals(2, adapter.items.count { it is HeaderItemView })
        assertEquals(3, adapter.items.count { it is ImageItemView })

        val chips = screen.requireView().findViewById<RecyclerView>(R.id.albums)
        // The test expects "All" first, followed by the folders in the order DCIM, Camera.
        assertEquals(listOf("All", "DCIM", "Camera"), (0 until chips.adapter!!.itemCount).map {
            (chips.findViewHolderForAdapterPosition(it)!!.itemView as android.widget.TextView).text.toString()
        })
        // By the order asserted above, position 2 is the Camera chip, so only c.png should remain.
        chips.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Idling lets the filter apply before the adapter items are read.
        AppRobot.idle()
        assertEquals(listOf("c.png"), adapter.items.filterIsInstance<ImageItemView>().map { java.io.File(it.model.path).name })
    }

    /**
     * A long press starts selection with one picture, then the first header's checkbox adds that
     * header's group. The caller expects 3 in total, so the long-pressed picture lies outside the
     * first group.
     */
    private fun selectOldAndToday(main: com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity): PicturesFragment {
        val screen = MediaSteps.openFromHome(main, 0) as PicturesFragment
        val grid = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        MediaSteps.holders(grid, 1).last().itemView.performLongClick()
        AppRobot.idle()
        MediaSteps.holders(grid, 0).first().itemView.findViewById<android.view.View>(R.id.checkboxMainFolder).performClick()
        AppRobot.idle()
        return screen
    }

    @Test
    fun longPressAndDateHeaderSelectThenShare() {
        val main = AppRobot.launch().get()
        val screen = selectOldAndToday(main)
        // 3 is 1 long-pressed picture plus 2 under the first header.
        assertEquals("3 items selected", screen.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.picToolbar).title)
        screen.requireView().findViewById<android.view.View>(R.id.shareButton).performClick()
        AppRobot.idle()
        val sent = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        // The share may be wrapped in a chooser, so this unwraps EXTRA_INTENT and falls back to
        // the started intent itself.
        val inner = sent.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT) ?: sent
        assertEquals(android.content.Intent.ACTION_SEND_MULTIPLE, inner.action)
        assertEquals(3, inner.getParcelableArrayListExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun toolbarSearchOpensSearchOnPictures() {
        val main = AppRobot.launch().get()
        val screen = MediaSteps.openFromHome(main, 0)
        // performIdentifierAction fires the menu item as if it had been tapped.
        screen.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.picToolbar).menu.performIdentifierAction(R.id.search, 0)
        AppRobot.idle()
        assertEquals(R.id.searchFragment, AppRobot.navController(main).currentDestination!!.id)
        val search = AppRobot.currentScreen(main).requireView()
        // The search screen's title is the pictures string, which shows the search is scoped to
        // pictures.
        assertEquals(main.getString(R.string.pictures), search.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        search.findViewById<android.widget.EditText>(R.id.searchInput).setText("c.png")
        // Two seconds of idle time give the typed query time to produce results before they are
        // counted.
        AppRobot.idle(2000)
        // Of the three seeded names, only c.png matches.
        assertEquals(1, search.findViewById<RecyclerView>(R.id.resultsList).adapter!!.itemCount)
    }
}
