/*
 * Base for work measured against a limit in seconds; its clock starts when the object is
 * constructed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks

import android.os.SystemClock

/**
 * Work that runs for at most [timeLimitSeconds]: TickRunnable calls [onTick] on each tick and, in
 * its timed mode, sets [timeUp] once [elapsedMillis] reaches the limit in whole seconds.
 */
abstract class TimedTask(val timeLimitSeconds: Long) {

    /**
     * elapsedRealtime keeps counting through deep sleep and does not jump when the wall clock is
     * changed.
     */
    private val startedAt: Long = SystemClock.elapsedRealtime()

    /** Time since the task was made. */
    val elapsedMillis: Long
        get() = SystemClock.elapsedRealtime() - startedAt

    @Volatile
    var timeUp: Boolean = false

    abstract fun onTick()
}
