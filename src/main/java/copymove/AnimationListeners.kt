/*
 * Listeners for fragment transition animations: the enter one acts only when its animation ends,
 * and the exit one has empty callbacks, so it can be set without side effects.
 */
package copymove

import android.view.animation.Animation
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseNavFragment

/**
 * Follows a screen's enter animation: once the new screen is in, the keyboard the previous one
 * left open is closed.
 */
class EnterAnimationListener(private val fragment: BaseNavFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // Skipped once the fragment is no longer added, so a screen removed before the animation
        // ends is left alone.
        if (fragment.isAdded) fragment.hideKeyboard()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}

/**
 * Follows a screen's exit animation, which needs nothing done at its steps.
 */
class ExitAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
