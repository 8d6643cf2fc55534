/*
 * A ViewPager whose swiping can be switched off through moveLocked. Both touch hooks return false
 * while it is locked, and they also return false when ViewPager's own handling throws.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoMoveableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    // when set, touch events are ignored and the pages cannot be swiped
    var moveLocked = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            // The short-circuit means ViewPager never sees the event while locked, and any
            // exception it throws is swallowed and reported as not handled.
            !moveLocked && super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            !moveLocked && super.onTouchEvent(ev)
        } catch (e: Exception) {
            false
        }
    }
}
