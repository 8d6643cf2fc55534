/*
 * Exercises the storage browser's folder view settings on a Box folder holding four files of 3000,
 * 1, 100 and 5 bytes, one of them hidden by its leading dot. One test changes sort order, layout
 * and the show_hidden preference in turn on the same screen. The other filters the folder with a
 * search and then backs out. Each setting is applied through its sheet's Apply button and checked
 * afterwards on the row names or the layout manager.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.storage

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BreadcrumbScreenBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.StorageSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.DeviceStoragesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageViewTest {

    @Before
    fun files() {
        FakeMediaStore.install()
        val dir = File(StorageSteps.internalStorage(), "Box").apply { mkdirs() }
        mapOf("a.txt" to 3000, "b.txt" to 1, "c.txt" to 100, ".secret" to 5).forEach { (n, size) ->
            File(dir, n).writeText("x".repeat(size))
        }
    }

    private fun openBox(): DeviceStoragesFragment {
        val (_, screen) = StorageSteps.openInternalStorage()
        StorageSteps.row(screen, "Box").performClick()
        AppRobot.idle()
        return screen
    }

    private fun names(screen: DeviceStoragesFragment) = StorageSteps.rows(screen).keys.toList()

    @Test
    fun sortBySizeGridViewAndHiddenFilesFollowTheirSettings() {
        val screen = openBox()
        // Before any setting is changed, rows come in name order and .secret is left out.
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), names(screen))
        val bar = (screen.getBinding() as BreadcrumbScreenBinding).pathBarBinding
        bar.firstOption.performClick()
        AppRobot.idle(300)
        // The sort sheet is looked up in the activity's fragment manager under SortBySheetLogs,
        // not through StorageSteps.sheet as the layout sheet is.
        val sort = (screen.requireActivity().supportFragmentManager.findFragmentByTag("SortBySheetLogs") as DialogFragment).requireView()
        sort.findViewById<RadioButton>(R.id.bySize).isChecked = true
        sort.findViewById<View>(R.id.apply).performClick()
        AppRobot.idle()
        // Sorting by size is ascending: b.txt (1 byte), then c.txt (100), then a.txt (3000).
        assertEquals(listOf("b.txt", "c.txt", "a.txt"), names(screen))

        bar.secondOption.performClick()
        val layout = StorageSteps.sheet(screen, "LayoutTypeSheetDialog")
        layout.findViewById<RadioButton>(R.id.gridView).isChecked = true
        layout.findViewById<View>(R.id.apply).performClick()
        AppRobot.idle()
        assertTrue(StorageSteps.list(screen).layoutManager is GridLayoutManager)

        // commit writes the preference at once, and openPath on the same folder reloads it so the
        // new setting is read.
        AppRobot.context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putBoolean("show_hidden", true).commit()
        screen.openPath(screen.currentPath)
        AppRobot.idle()
        assertTrue(names(screen).contains(".secret"))
    }

    @Test
    fun searchFiltersTheFolderAndBackRestoresIt() {
        val screen = openBox()
        val binding = screen.getBinding() as BreadcrumbScreenBinding
        binding.pathBarBinding.cardView.performClick()
        binding.searchInput.setText("C.T")
        AppRobot.idle()
        // The upper-case query C.T matches c.txt, so the filter ignores case.
        assertEquals(listOf("c.txt"), names(screen))
        screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        // Back closes the search rather than leaving the folder: the full list returns and
        // currentPath is still Box.
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), names(screen))
        assertEquals(File(AppRobot.storageRoot, "Box").path, screen.currentPath)
    }
}
