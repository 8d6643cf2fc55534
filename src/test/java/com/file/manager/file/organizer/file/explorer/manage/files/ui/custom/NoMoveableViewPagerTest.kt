/*
 * Checks under Robolectric that a NoMoveableViewPager with moveLocked set refuses a finger press
 * in both its intercept and touch handlers, yet still changes page when currentItem is set from
 * code.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.custom

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoMoveableViewPagerTest {

    @Test
    fun lockedPagerIgnoresTouchesButStillPagesFromCode() {
        val context = RuntimeEnvironment.getApplication()
        val pager = NoMoveableViewPager(context, Robolectric.buildAttributeSet().build())
        // Three pages, so item 2 exists; each page is a bare view that instantiateItem adds and
        // returns as its own key, as isViewFromObject expects.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: android.view.ViewGroup, position: Int): Any =
                View(context).also { container.addView(it) }
        }
        pager.moveLocked = true
        val down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
            MotionEvent.ACTION_DOWN, 10f, 10f, 0)

        // Both handlers must return false for the press, so the locked pager leaves the touch
        // unclaimed.
        assertFalse(pager.onInterceptTouchEvent(down))
        assertFalse(pager.onTouchEvent(down))

        pager.currentItem = 2
        assertEquals(2, pager.currentItem)
    }
}
