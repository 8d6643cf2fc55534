/*
 * Listens to the pattern view and sends each finished drawing through a length check, then a hash,
 * then a comparison with the fragment's pattern. The fragment's pattern doubles as the setup
 * state: when it is empty, the drawing is stored as the first of the two. When it is set, the
 * drawing is compared and the matching or refusing steps run. The view's mode and clearing are
 * driven from here, some of it after a delay.
 */
package patternlock

import app.lock.PatternLockTask
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.lock.pattern.PatternLockFragment
import java.security.MessageDigest

/**
 * Checks each drawn pattern on the pattern lock screen. A pattern shorter than four dots is
 * refused. While setting up (no pattern to compare with yet) the first drawing is kept and must be
 * drawn again; a matching drawing unlocks, routes on and stores the pattern as the lock, a
 * different one is refused and the grid cleared.
 */
class PatternLockListener(private val fragment: PatternLockFragment) : PatternLockViewListener {

    /**
     * Drawing start, drawing progress and clearing need no handling, so these are empty.
     */
    override fun onStarted() {}

    override fun onProgress(progressPattern: List<PatternLockView.Dot>) {}

    override fun onComplete(pattern: List<PatternLockView.Dot>) {
        val view = fragment.binding.patternLockView
        // MIN_DOTS is 4, so a three-dot drawing takes this branch and is never hashed.
        if (pattern.size < MIN_DOTS) {
            // Too short: the hint asks for a longer pattern.
            PatternLockTask(fragment, 1).run()
            view.setViewMode(PatternLockView.WRONG)
            // The wrong-mode drawing stays visible for CLEAR_DELAY, 400 ms, before it is wiped.
            view.postDelayed({ view.clearPattern() }, CLEAR_DELAY)
            return
        }
        // Only hashes are compared. The fragment's pattern field holds a hash in the same form.
        val drawn = hash(pattern)
        // A null pattern counts as empty, so it also starts setup.
        val expected = fragment.pattern.orEmpty()
        when {
            expected.isEmpty() -> {
                // First drawing of a new pattern: kept until it is drawn a second time.
                fragment.pattern = drawn
                fragment.showMessage(R.string.trashsafeapps_confirm_pattern, R.color.tagline_color)
                // The grid is cleared at once, ready for the second drawing.
                view.clearPattern()
            }
            expected == drawn -> {
                // Routing reads the stored pattern before it is saved, so a first setup goes on to
                // the security question.
                fragment.routeFromArguments(fragment)
                PatternLockTask(fragment, 0).run()
            }
            else -> {
                // The stored pattern is kept, so during setup the next drawing is still compared
                // with the first one.
                fragment.showMessage(R.string.trashsafeapps_wrong_pattern, R.color.red_400)
                view.setViewMode(PatternLockView.WRONG)
                // The clearing task runs after 400 ms, so the wrong drawing stays visible until
                // then.
                view.postDelayed(PatternLockTask(fragment, 2), CLEAR_DELAY)
            }
        }
    }

    override fun onCleared() {}

    companion object {
        const val MIN_DOTS = 4
        const val CLEAR_DELAY = 400L

        /** The SHA-1 of the dot numbers (row * 3 + column) in drawing order, as hex. */
        fun hash(pattern: List<PatternLockView.Dot>): String {
            val bytes = pattern.map { (it.row * PatternLockView.DOT_COUNT + it.column).toByte() }.toByteArray()
            // Each of the 20 digest bytes becomes two lowercase hex digits, making 40 characters
            // in all.
            return MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }
        }
    }
}
