/*
 * Shows the trash as a list, opens a trashed file in a viewer chosen by its extension, and offers
 * delete and restore of the selection. onCreate asks the view model to load the trash. initView
 * then builds the adapter, decides once per instance whether to fetch a native ad, starts
 * observing trashState and wires the footer buttons. Each emission replaces trashItems and the
 * adapter's list in the same order. The click handler, both actions and onItemDelete find entities
 * in trashItems, by newPath or by position, so the two must stay in step.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadNativeAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.skipNextInterstitial
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.StorageBaseClass
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isNetworkConnected
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openApk
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileEntry
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.AudioPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import app.binding.ToolbarScreenBinding
import app.config.MediaConfig
import app.flow.FlowHelpers
import app.nativead.NativeAdData
import app.textsearch.endsWithIgnoreCase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrashFragment : StorageBaseClass<ToolbarScreenBinding>() {

    /**
     * Assigned in initView before observerData and clickListeners run, and both read it; touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: TrashAdapter
    var layoutManager: GridLayoutManager? = null
    /**
     * Replaced with a fresh copy on every trashState emission; its entry order matches the
     * adapter's items, which onItemDelete depends on.
     */
    var trashItems = ArrayList<TrashEntity>()
    /**
     * Kept across view recreation, so initView can show an ad that has already loaded without
     * fetching it again.
     */
    var nativeAd: NativeAdData? = null

    /**
     * Set on the first initView, so the trash-empty check and the ad request happen once per
     * fragment instance even if the view is rebuilt.
     */
    var dataLoaded = false

    companion object {
        const val defaultPosition = 0
    }

    // The base class's members under the names this screen's code calls them by.
    fun binding() = binding
    fun mainActivity() = mainActivity
    fun fragmentContext() = globalContext
    fun viewModel() = trashViewModel

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding().emptyStateBinding.messageText.text = ""


        // Clicks are routed by how the path ends, in a fixed order: images, then APKs, video,
        // audio, and last the plain extension. The first match wins.
        adapter = TrashAdapter(
            this@TrashFragment.mainActivity(),
            this,
            viewType
        ) { trash, _ ->
            val path = trash.path
            if (MediaConfig.imageExtensions().any { path.endsWithIgnoreCase(it, true) }) {
                defaultPosition.let { position ->
                    diComponent.fileViewModel.apply {
                        // The preview screen reads isTrash and trashEntity from the shared view
                        // model, so both are set before navigating.
                        isTrash = true
                        // first() throws NoSuchElementException if no entry's newPath matches
                        // the clicked path.
                        trashEntity = trashItems.first { it.newPath == path }
                    }
                    navigate(
                        R.id.trashFragment,
                        R.id.action_trashFragment_to_trashPreviewFragment
                    )
                }
            } else if (path.endsWithIgnoreCase(".apk", false)) {
                openApk(mainActivity(), path, false, 0)
            } else if (MediaConfig.videoExtensions().any { path.endsWithIgnoreCase(it, true) }) {
                val intent =
                    Intent(fragmentContext(), VideoPlayerActivity::class.java)
                intent.putStringArrayListExtra("itemPaths", arrayListOf(path))
                startActivity(intent)
            } else if (MediaConfig.audioExtensions().any { path.endsWithIgnoreCase(it, true) }) {
                val intent =
                    Intent(fragmentContext(), AudioPlayerActivity::class.java)

                // The audio player gets its one-track playlist through appViewModel rather than
                // the intent, with position 0 as the only entry.
                appViewModel.setPlaylist(arrayListOf(path))
                appViewModel.setCurrentPosition(0)
                startActivity(intent)
            } else {
                // Example: if no earlier check matched "notes.TXT", extension gives "TXT",
                // lowercase makes "txt", and the document viewer opens it. Extensions not listed
                // fall through to openFile.
                when (File(path).extension.lowercase()) {
                    "pdf" -> {
                        val getIntent = Intent(context, PDFViewerActivity::class.java)
                        getIntent.putExtra("path", path)
                        getIntent.putExtra("isTrash", true)
                        startActivity(getIntent)
                    }

                    "txt", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "xml" -> {
                        val getIntent = Intent(context, DocViewerActivity::class.java)
                        getIntent.putExtra("path", path)
                        getIntent.putExtra("isTrash", true)
                        startActivity(getIntent)
                    }

                    else -> {
                        activity?.openFile(path, true, 0)
                    }
                }
            }
        }

        // One span makes the grid a single column.
        layoutManager = GridLayoutManager(requireContext(), 1)

        binding().listView.adapter = adapter
        binding().listView.layoutManager = layoutManager

        if (!dataLoaded) {
            dataLoaded = true
            val sharedPrefUtils = viewModel()

            // checkTrashEmpty reports through this callback from the IO coroutine, so every view
            // change goes through runOnUiThread. A value of 0, or having no network, skips the ad
            // request and shows the placeholder.
            @SuppressLint("SetTextI18n")
            val callback: (Int?) -> Unit = { value ->
                if (value == null || value != 0) {
                    if (activity?.isNetworkConnected() == true) {
                        // Both ad callbacks switch back to the UI thread. A loaded ad is cached in
                        // nativeAd and shown, and the second callback shows the placeholder
                        // instead.
                        d_2.I(this@TrashFragment).launch(
                            Dispatchers.IO
                        ) {
                            activity?.let {

                                // Native Ads
                                loadNativeAd(
                                    it,
                                    getString(R.string.trash_native),
                                    { ad ->
                                        nativeAd = ad
                                        activity?.runOnUiThread { binding().nativePlaceHolder.loadNativeAd(nativeAd) }
                                    },
                                    {
                                        activity?.runOnUiThread { binding().nativePlaceHolder.gneOneMedium() }
                                    }
                                )

                            }

                        }
                    } else {
                        activity?.runOnUiThread {
                            // No Ads
                            binding().nativePlaceHolder.gneOneMedium()
                        }
                    }
                } else {
                    activity?.runOnUiThread {
                        // No Ads
                        binding().nativePlaceHolder.gneOneMedium()
                    }
                }
            }

            lifecycleScope.launch(Dispatchers.IO) { sharedPrefUtils.checkTrashEmpty(callback) }
        }

        // Shows a cached ad at once when the view is rebuilt after the ad has already arrived.
        if (nativeAd != null) {
            activity?.runOnUiThread {
                binding().nativePlaceHolder.loadNativeAd(nativeAd)
            }
        }

        observerData()
        clickListeners()
    }


    /**
     * Loading starts in onCreate, before initView begins observing trashState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel().loadTrash()
    }

    override fun onDetached() {
        val view = binding().toolbarContainer
        d_2.d(view)
    }

    override fun onCancelled() {
        val view = binding().toolbarContainer
        d_2.b(view)
    }

    fun observerData() {
        d_2.I(this).launch {

            // Collection runs only while the fragment is resumed. It is cancelled when the
            // fragment leaves that state and starts again on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                FlowHelpers.collectLatest(viewModel().trashState) { trashEntities ->

                    trashItems = ArrayList(trashEntities)
                    // The adapter is emptied before the new list goes in.
                    adapter.submitList(null)

                    // Each entry is shown from its newPath, which is why lookups elsewhere match a
                    // selected item's path against newPath.
                    val items =
                        trashItems.map { File(it.newPath).toFileEntry(fragmentContext(), false) }


                    adapter.submitList(items.toMutableList())

                    // The empty-state view is switched according to whether the new list has any
                    // entries.
                    if (trashItems.isEmpty()) {

                        d_2.d(binding().emptyStateBinding.root)
                    } else {
                        d_2.b(binding().emptyStateBinding.root)
                    }
                }


            }
        }

    }

    override fun onBackPressed() {
        d_2.R("trash_backpress")
        // Cleared before leaving, so the next interstitial is not skipped.
        skipNextInterstitial = false
        super.onBackPressed()
    }

    fun clickListeners() {
        // Delete builds no list here, because DeleteFilesAction reads the selection itself after
        // confirmation.
        binding().footerBinding.titleText.setOnClickListener {
            // Delete Files
            runIfAlive(this, DeleteFilesAction(this))
        }

        binding().footerBinding.contentView.setOnClickListener {
            // Restore Files
            val selectedEntities = ArrayList<TrashEntity>()
            // The entities are gathered now, at click time; first() throws if a selected path has
            // no entry with that newPath.
            for (item in adapter.selectedItems) {
                selectedEntities.add(trashItems.first { it.newPath == item.path })
            }
            runIfAlive(this, RestoreFilesAction(this, selectedEntities))
        }

        binding().toolbar.setNavigationOnClickListener {
            // Toolbar Back
            onBackPressed()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    /**
     * onCreateMenu adds no items, so nothing is handled here and false lets others process the
     * selection.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onItemDelete(position: Int) {
        // position indexes trashItems directly, so it must follow the adapter's order; an
        // out-of-range position throws IndexOutOfBoundsException.
        viewModel().deleteEntity(trashItems[position])
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ToolbarScreenBinding.inflate(layoutInflater)
}

/**
 * DeleteRestoreBinding keeps contentView as Object (its type differs between the layouts it
 * binds); in the trash list's bar it is the restore button.
 */
private fun Any.setOnClickListener(listener: android.view.View.OnClickListener) =
    (this as android.view.View).setOnClickListener(listener)
