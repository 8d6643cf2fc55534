/*
 * Runs a start screen that, after an optional consent step, decides whether to request a splash
 * interstitial and where to go next. onViewCreated shows the consent form while "is_consent_done"
 * is false, then calls initAds. initAds either requests the interstitial (plus a native ad while
 * "isLanguageSet" is false) with a 10-second fallback timer, or only starts a 3-second timer.
 * Whichever of an ad callback or the timer comes first calls navigateToNextScreen, which shows the
 * ad, opens the language screen when a native ad was stored, or starts MainActivity. The job,
 * destroyed and splashAd fields carry this state across pause and resume.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.starting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ads.SplashAd
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadSplashInterstitial
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.showNativeAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.updatePrivacyForm
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseNavFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isNetworkAvailable
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logEvent
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentStartingNewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewmodels.MainViewModel

class StartingFragment : BaseNavFragment() {
    private val viewModel: MainViewModel by activityViewModel()
    /**
     * Pending fallback timer; set to null once navigation cancels it, so onResume restarts it only
     * while it exists but is no longer active.
     */
    private var job: Job? = null
    /**
     * Set in onDestroy and cleared in onResume; while true, a loaded interstitial is dropped
     * instead of stored and shown.
     */
    private var destroyed: Boolean = false
    /**
     * Loaded interstitial; while non-null, navigation shows it instead of leaving the screen, and
     * onResume retries that.
     */
    private var splashAd: SplashAd? = null
    /**
     * 10000 ms, the wait used only when an interstitial was requested.
     */
    private val splashDelay = 10000L

    private fun initAds() {
        // Without network or stored consent no ad is requested, so only a 3000 ms timer leads on.
        if (activity?.isNetworkAvailable() == true) {
            if (c_2.b0.getBoolean(
                    "is_consent_done", false
                )
            ) {
                activity?.apply {
                    loadSplashInterstitial(
                        this,
                        getString(R.string.splash_int),
                        {
                            // Loaded ad: it is kept, and the timer is cancelled before navigating
                            // so the screen does not advance twice.
                            activity?.logEvent("Splash int request received")
                            if (!destroyed) {
                                splashAd = it
                                job?.cancel()
                                job = null
                                navigateToNextScreen()
                            }
                        },
                        {
                            // Clearing the ad first means the navigation 50 ms later picks the
                            // language or main screen instead of showing this ad again.
                            splashAd = null
                            this@StartingFragment.lifecycleScope.launch(Dispatchers.Main) {
                                delay(50L)
                                navigateToNextScreen()
                            }
                        },
                        {
                            // Only clears the ad; the fallback timer still running then advances
                            // the screen.
                            splashAd = null
                        }
                    )
                }
                activity?.logEvent("Splash int request sent")
                if (!c_2.b0.getBoolean(
                        "isLanguageSet", false
                    )
                ) {
                    // The native ad is stored in the activity-scoped view model, where
                    // navigateToNextScreen checks it to choose the language screen.
                    lifecycleScope.launch(Dispatchers.IO) {
                        activity?.showNativeAd(getString(R.string.language_native)) {
                            it?.apply {
                                runIfAlive {
                                    viewModel.nativeAd = this
                                }
                            }
                        }
                    }
                }
                waitForAWhile(splashDelay)

            } else {
                waitForAWhile(3000L)
            }
        } else {
            waitForAWhile(3000L)
        }
    }

    private fun navigateToNextScreen() {
        // Whichever path arrives first stops the timer here, so a late timer cannot trigger a
        // second navigation.
        job?.cancel()
        job = null
        // Priority order: pending interstitial, then stored native ad, then MainActivity.
        if (splashAd != null) {
            runIfAlive {
                splashAd?.show(requireActivity())
            }
        } else {
            runIfAlive {
                if (viewModel.nativeAd != null) {
                    runIfAlive {
                        findNavController().navigate(
                            StartingFragmentDirections.actionStartingFragmentToAppLanguageFragment()
                        )
                    }
                } else {
                    runIfAlive {
                        startActivity(Intent(requireActivity(), MainActivity::class.java))
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentStartingNewBinding.inflate(inflater, container, false).root
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
    }

    override fun onPause() {
        super.onPause()
        // The job reference is kept after cancelling so onResume can see that a timer was
        // interrupted.
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        destroyed = false
        if (splashAd != null) {
            navigateToNextScreen()
        } else {
            // A restarted timer always waits the full splashDelay, for example 10000 ms even when
            // the interrupted timer was the 3000 ms one.
            if (job != null && job?.isActive != true) {
                waitForAWhile(splashDelay)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        d_2.R("splash_screen")
        if (c_2.b0.getBoolean(
                "is_consent_done", false)
        ) {
            initAds()
        } else {
            runIfAlive {
                activity?.apply {
                    updatePrivacyForm { isShown, isConsentDone ->
                        // The consent result is stored only when the consent screen was shown
                        if (isShown) {
                            val editor = c_2.b0.edit()
                            editor.putBoolean(
                                "is_consent_done",
                                isConsentDone
                            )
                            editor.apply()
                        }
                        // Runs whether or not the form was shown; an unset or refused flag sends
                        // initAds to its 3000 ms path.
                        initAds()
                    }
                }
            }
        }
    }

    private fun waitForAWhile(
        durationInMillis: Long,
    ) {
        // Any previous timer is cancelled here so that only one timer runs at a time.
        job?.cancel()
        // Tied to the fragment's lifecycleScope, so the timer is cancelled when that lifecycle is
        // destroyed.
        job = lifecycleScope.launch {
            delay(durationInMillis)
            navigateToNextScreen()
        }
    }
}
