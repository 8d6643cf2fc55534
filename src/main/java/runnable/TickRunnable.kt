/*
 * Runs one tick of a TimedTask. Mode 0 only ticks; other modes also set timeUp once whole elapsed
 * seconds reach timeLimitSeconds.
 */
package runnable

import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.TimedTask

class TickRunnable(val owner: TimedTask, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> owner.onTick()
            else -> {
                owner.onTick()
                // Integer division truncates, so with a limit of 30, 29999 ms gives 29 and does
                // nothing, while 30000 ms sets timeUp.
                val second = owner.elapsedMillis / 1000
                if (second >= owner.timeLimitSeconds) {
                    owner.timeUp = true
                }
            }
        }
    }
}
