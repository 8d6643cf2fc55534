/*
 * Shows a language-selection screen: onCreateView inflates the binding, and onViewCreated fills
 * the list with the configured languages, wires the toolbar and next button, records that a
 * language is set, and shows the activity's native ad if one is loaded. Back press goes through
 * finishLanguageSetup, which clears the first-run flag and opens MainActivity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.appLanguage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import app.binding.AdScreenBinding
import app.config.MediaConfig
import app.ui.language.LanguageAdapter
import app.ui.language.LanguageClickListener
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseNavFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import viewmodel.MainViewModel
import listeners.HierarchyChangeListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AppLanguageFragment : BaseNavFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! access depends on
     * that window.
     */
    private var binding: AdScreenBinding? = null
    private lateinit var adapter: LanguageAdapter

    /**
     * Scoped to the hosting activity, so an ad loaded elsewhere in that activity is reused here.
     */
    private val viewModel by activityViewModel<MainViewModel>()


    override fun onBackPressed() {
        d_2.R("backpress_language")
        finishLanguageSetup()
    }

    /**
     * The first-run flag is queued before MainActivity starts, and this activity is finished so
     * back cannot return to it. The activity?. calls do nothing when detached, while
     * requireActivity throws then.
     */
    fun finishLanguageSetup() {
        activity?.preferenceHelper()?.sharedPreferences?.edit()
            ?.putBoolean("running_app_first_time", false)?.apply()
        startActivity(Intent(requireActivity(), MainActivity::class.java))
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            AdScreenBinding.inflateLanguageScreen(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = LanguageAdapter({})

        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.setHasFixedSize(true)

        // toList hands submitList a fresh copy rather than the shared source.
        adapter.submitList(MediaConfig.languages.toList())

        binding!!.languageToolbar.setNavigationOnClickListener(LanguageClickListener(this, 0))
        binding!!.nextScreen.setOnClickListener(LanguageClickListener(this, 1))

        // Written each time the view is created, before the user confirms anything.
        c_2.b0.edit {
            putBoolean("isLanguageSet", true)
        }

        val nativead = viewModel.nativeAd

        // With no loaded ad, adLayout keeps whatever visibility the layout gives it.
        if (nativead != null) {
            binding!!.nativeAdView.apply {
                bodyView = binding!!.txtAdDescription
                headlineView = binding!!.txtAdTitle
                mediaView = binding!!.mediaView
            }

            binding!!.txtAdDescription.text = nativead.body
            binding!!.nativeAdView.mediaView?.setOnHierarchyChangeListener(HierarchyChangeListener(1))

            // Each optional asset hides its view when null so no empty slot shows.
            if (nativead.headline == null) {
                binding!!.txtAdTitle.visibility = View.GONE
            } else {
                binding!!.txtAdTitle.visibility = View.VISIBLE
                binding!!.txtAdTitle.text = nativead.headline
            }
            val icon = nativead.icon
            if (icon == null) {
                binding!!.iconCard.visibility = View.GONE
            } else {
                binding!!.iconCard.visibility = View.VISIBLE
                binding!!.ivAdImg.setImageDrawable(icon.drawable)
            }

            if (nativead.callToAction == null) {
                binding!!.btnCallAction.visibility = View.GONE
            } else {
                binding!!.btnCallAction.visibility = View.VISIBLE
                binding!!.btnCallAction.text = nativead.callToAction
                // The call-to-action view is registered only when that asset exists.
                binding!!.nativeAdView.callToActionView = binding!!.btnCallAction
            }

            // Called after every asset view is assigned so the ad view has them all.
            binding!!.nativeAdView.setNativeAd(nativead)

            binding!!.adLayout.visibility = View.VISIBLE
        }
    }
}
