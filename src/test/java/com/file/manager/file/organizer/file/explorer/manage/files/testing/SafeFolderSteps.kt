/*
 * Enters PINs and patterns on the safe folder's lock screens by tapping key views and sending
 * touch events to the current screen. Each step idles 200 ms afterwards so the screen can react
 * before the next step.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.testing

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.andrognito.patternlockview.PatternLockView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity

/** Types PINs and draws patterns on the lock screens. */
object SafeFolderSteps {
    /**
     * The keys are indexed by digit value, so keys[3] is number3.
     */
    private val keys = listOf(R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
        R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9)

    fun screen(main: MainActivity): View = AppRobot.currentScreen(main).requireView()

    /** Taps the PIN screen's digit keys. */
    fun typePin(main: MainActivity, pin: String) {
        // it - '0' turns a digit character into its index. A character that is not a digit gives
        // an index out of range and throws.
        pin.forEach { screen(main).findViewById<View>(keys[it - '0']).performClick() }
        AppRobot.idle(200)
    }

    /** Draws [dots] (row to column) on the pattern screen with one touch gesture. */
    fun drawPattern(main: MainActivity, vararg dots: Pair<Int, Int>) {
        val view = screen(main).findViewById<PatternLockView>(R.id.patternLockView)
        // A 300x300 layout gives 100 px cells, and each dot is touched at its cell's centre:
        // c*100+50, r*100+50. For example, (1, 2) is touched at x 250, y 150.
        view.layout(0, 0, 300, 300)
        val t = SystemClock.uptimeMillis()
        dots.forEachIndexed { i, (r, c) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; dots.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, c * 100f + 50, r * 100f + 50, 0))
        }
        AppRobot.idle(200)
    }
}
