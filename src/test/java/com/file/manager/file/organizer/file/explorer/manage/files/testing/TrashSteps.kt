/*
 * Navigates from Home to the More screen's tiles, finds rows by their texts, confirms alert
 * dialogs, and reads the trash and safe-folder tables through the app's use cases taken from Koin.
 * tapRow scrolls to each position and lays the list out in turn, so rows far down the list are
 * still found. hasText searches a row's whole view tree for an exact text. The store reads block
 * until their flow first emits.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.testing

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.robolectric.shadows.ShadowDialog
import repository.TrashUseCase

/** Walks to the trash and safe-folder screens as a user does and reads their stores. */
object TrashSteps {

    /** Home's shortcut 'More', then the More tile named [name]. */
    fun openMoreTile(main: MainActivity, name: String) {
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        home.findViewById<RecyclerView>(R.id.homeActions).findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        AppRobot.idle()
        // The More screen's tiles are matched by exact text anywhere in each tile's view tree.
        tapRow(AppRobot.currentScreen(main).requireView().findViewById(R.id.recyclerView)) { hasText(it, name) }
        AppRobot.idle()
    }

    /** Scrolls [list] to each row and clicks (or long-clicks) the first one [match] accepts. */
    fun tapRow(list: RecyclerView, long: Boolean = false, match: (View) -> Boolean) {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            // measure(0, 0) passes unspecified specs. The fixed 1080x1920 layout then binds the
            // rows around the scrolled position.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            // A position that still has no holder after layout is skipped rather than failed.
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            // Only the first matching row is clicked, and the method returns right after.
            if (match(row)) { if (long) row.performLongClick() else row.performClick(); return }
        }
        // Reached when no bound row matches.
        throw AssertionError("no matching row")
    }

    /**
     * A recursive depth-first search whose match is exact and case-sensitive, unlike
     * findViewsWithText.
     */
    fun hasText(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is android.view.ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), text) }
        else -> false
    }

    /** Taps the latest alert dialog's positive button. */
    fun confirm() {
        // Handles both the AppCompat and the framework AlertDialog. Any other latest dialog, or
        // none, gets no click, and the method only idles.
        when (val d = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        AppRobot.idle()
    }

    /**
     * first() takes the flow's first emitted list, and runBlocking holds the test thread until it
     * arrives.
     */
    fun safeRows(): List<com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity> = runBlocking {
        KoinJavaComponent.get<repository.SafeFolderUseCase>(repository.SafeFolderUseCase::class.java).getSafeFolders().first()
    }

    fun trashRows(): List<TrashEntity> = runBlocking {
        KoinJavaComponent.get<TrashUseCase>(TrashUseCase::class.java).getTrashFlow().first()
    }
}
