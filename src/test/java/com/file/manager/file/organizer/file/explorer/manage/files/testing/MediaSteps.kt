/*
 * Creates pictures of a chosen age, opens the pictures and videos screens from Home, reads list
 * holders and drives the photo editor in Robolectric tests. Files are indexed through
 * FakeMediaStore, and ages are later written through the app context's ContentResolver, so
 * FakeMediaStore must already be installed. The editor helpers find the current screen through the
 * NavHostFragment's primary navigation fragment, tap tools and buttons by position or id, and idle
 * afterwards so the tool can finish its work.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.testing

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import java.io.File

/** Steps shared by the pictures and videos tests. */
object MediaSteps {

    /**
     * Seconds in a day. age multiplies it by the day count to move date_modified back.
     */
    const val DAY = 86_400L

    /** Writes a real [w]x[h] PNG at [rel] under the storage root, indexed with [ageDays] of age. */
    fun picture(rel: String, ageDays: Long = 0, w: Int = 40, h: Int = 20): File {
        val file = File(AppRobot.storageRoot, rel)
        // add writes zero bytes and indexes the file first. The PNG then replaces those bytes, and
        // age below stores the real size in _size.
        FakeMediaStore.add(file, "image/png")
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return age(file, ageDays)
    }

    /** Dates [file] [ageDays] days back, on disk and in the media store. */
    fun age(file: File, ageDays: Long): File {
        // Example: ageDays 2 gives the current time in seconds minus 172800. The file on disk gets
        // that time in milliseconds, and the media store gets it in seconds.
        val time = System.currentTimeMillis() / 1000 - ageDays * DAY
        file.setLastModified(time * 1000)
        val values = ContentValues().apply { put("date_modified", time); put("_size", file.length()) }
        // The row is matched by _data, so the path must equal the absolute path add stored.
        // FakeMediaStore's update ignores the URI.
        AppRobot.context.contentResolver.update(MediaStore.Files.getContentUri("external"), values, "_data = ?", arrayOf(file.absolutePath))
        return file
    }

    /** Taps Home's shortcut [position] (0 pictures, 1 videos) and returns the screen it opens. */
    fun openFromHome(main: MainActivity, position: Int): Fragment {
        // Home is found by class simple name among the current screen's child fragments; first
        // throws when Home is not among them.
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        home.findViewById<RecyclerView>(R.id.homeActions).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRobot.idle()
        return AppRobot.currentScreen(main)
    }

    /** Lays out [list] tall enough for all its rows and returns the holders of [viewType]. */
    fun holders(list: RecyclerView, viewType: Int): List<RecyclerView.ViewHolder> {
        // A 20000 px tall layout lets the list bind and attach every row that fits. Rows beyond
        // that height are not children, so they are not returned.
        list.measure(1080, 20000)
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filter { it.itemViewType == viewType }
    }

    /** The photo editor's current screen. */
    fun editorScreen(editor: AppCompatActivity): Fragment =
        (editor.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Taps the editor's tool [position] (0 crop, 1 rotate, 4 text, 5 draw) and returns its screen. */
    fun editorTool(editor: AppCompatActivity, position: Int): Fragment {
        val tools = editorScreen(editor).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Laying the tools list out at 1080x400 binds the tool at position. Without a holder
        // there, the !! throws.
        tools.measure(1080, 400)
        tools.layout(0, 0, 1080, 400)
        tools.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRobot.idle()
        // The screen is read again after the click, so the tool's screen is returned rather than
        // the editor screen it came from.
        return editorScreen(editor)
    }

    /** Taps [id] on the editor's current screen and lets the tool finish its work. */
    fun editorTap(editor: AppCompatActivity, id: Int) {
        editorScreen(editor).requireView().findViewById<View>(id).performClick()
        AppRobot.idle(3000)
    }

    /** Drags a finger across [view] from left to right at half its height. */
    fun strokeAcross(view: View) {
        // The stroke runs at mid-height. It puts the finger down at x 10, moves every 20 px from
        // 20 to 300 (15 moves, each at time t+x), and lifts at x 300 at t+400.
        val y = view.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10f, y, 0))
        for (x in 20..300 step 20) view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + x, android.view.MotionEvent.ACTION_MOVE, x.toFloat(), y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, 300f, y, 0))
        AppRobot.idle()
    }
}
