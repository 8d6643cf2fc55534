/*
 * Shows a pattern grid that either sets up a new pattern or unlocks the safe folder, depending on
 * the "from" argument and on whether the lock prefs already hold a pattern. initView fills
 * pattern, offers a fingerprint prompt when a pattern is stored, and attaches patternListener to
 * the grid. A fingerprint success goes through routeFromArguments, which picks the next screen
 * from the same "from" value. onDestroyView detaches the listener and drops pending handler work.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.lock.pattern

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.andrognito.patternlockview.PatternLockView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.fingerPrintAuthentication
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getLockPrefs
import app.binding.FragmentPatternLockBinding
import patternlock.PatternLockListener

class PatternLockFragment :
    BaseFragment<FragmentPatternLockBinding>() {

    /**
     * Created on first use and then reused, so onDestroyView removes the same instance that
     * initView added.
     */
    private val patternListener by lazy {
        PatternLockListener(this)
    }

    /**
     * Starts null; initView sets it to an empty string when a lock is being chosen, and to the
     * stored pattern otherwise.
     */
    var pattern: String? = null
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) = FragmentPatternLockBinding.inflate(layoutInflater)

    override fun initView(bundle: Bundle?) {

        // A missing "from" argument falls into the else branch, so every other entry point loads
        // the stored pattern.
        arguments?.getString("from").apply {
                when (this) {
                    "from_select_lock" -> {
                        pattern = ""
                    }
                    else -> {
                        pattern = globalContext.getLockPrefs().getPattern()
                    }
                }
            }
        // Fingerprint is offered only when a pattern already exists and not while a lock is being
        // chosen; for example, from = "safe_folder_settings" with a stored pattern shows the
        // prompt.
        if (globalContext.getLockPrefs().getPattern().isNotEmpty() && arguments?.getString("from") != "from_select_lock") {
           fingerPrintAuthentication(requireActivity()) {
               routeFromArguments(this)
           }
       }

        binding.title.text = getString(if(globalContext.getLockPrefs().getPattern().isEmpty()) R.string.setup_pattern else R.string.safe_folder)
        val patternView = binding.patternLockView
        val pointList = listOf(
                PatternLockView.Dot.of(2,0),
                PatternLockView.Dot.of(1,0),
                PatternLockView.Dot.of(2,1),
                PatternLockView.Dot.of(1,2),
                PatternLockView.Dot.of(2,2))
        // No pattern stored yet: draw a sample pattern on the view
        if (globalContext.getLockPrefs().getPattern().isEmpty()) {
            patternView?.setPattern(pointList.size,pointList)
            patternView?.setViewMode(1)
        }
        patternView.setTactileFeedbackEnabled(true)
        patternView?.addPatternLockListener(patternListener)
    }

    fun routeFromArguments(fragment: PatternLockFragment) {
        when (fragment.arguments?.getString("from")) {
            "from_select_lock" -> {
                // tryNavigate is called first, and the security type is read only if tryNavigate
                // returns true; a type other than NO_VALUE then pops back to settings and stops.
                if (fragment.tryNavigate(R.id.safeFolderSettingFragment)&& fragment.globalContext.getLockPrefs().getSecurityType()!= NO_VALUE){
                    fragment.popFromInclusive(R.id.patternLockFragment, R.id.safeFolderSettingFragment, false)
                    return
                }

                // Reached when that check fails: a stored pattern leads to the folder contents,
                // and no pattern leads to security questions.
                if (fragment.globalContext.getLockPrefs().getPattern().isNotEmpty()) {
                    fragment.navigateTo(R.id.patternLockFragment, R.id.action_patternLockFragment_to_safeFolderDataFragment)

                } else {
                    fragment.navigateTo(R.id.patternLockFragment, R.id.action_patternLockFragment_to_securityQuestionsFragment)
                }
            }

            "safe_folder_settings" -> {
                fragment.navigateTo(R.id.patternLockFragment, R.id.selectLockFragment)
            }

            else -> {
                fragment.navigateTo(R.id.patternLockFragment, R.id.action_patternLockFragment_to_safeFolderDataFragment)
            }
        }
    }

    /**
     * Runs before super.onDestroyView, while binding still points at this view's grid.
     */
    override fun onDestroyView() {
        binding.patternLockView.removePatternLockListener(patternListener)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Clears the drawn attempt from the grid.
     */
    fun resetAttempts() {
        binding.patternLockView.clearPattern()
    }

    /**
     * Both arguments are resource ids that are resolved through globalContext.
     */
    fun showMessage(resId: Int, colorRes: Int): Unit = with(binding.description) {
        text = globalContext.getString(resId)
        setTextColor(ContextCompat.getColor(globalContext,colorRes))
    }

    companion object{
        const val NO_VALUE = 0
    }

}
