/*
 * Builds the home screen: a grid of six category shortcuts, storage usage cards, five-item
 * previews of pictures, videos, audios and documents, and one native ad. initView creates the
 * adapters, asks the media view model to load home data and requests the ad once.
 * onPostViewCreated then waits 550 ms and observes the shared and media view models. Each observer
 * fills its preview list, shows or hides its section and writes the full count onto the matching
 * shortcut. The nested function classes carry a fragment reference and a row position or file, so
 * the selection listeners can run compress, trash and safe-folder actions later.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AdsController
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.canLoadAds
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.prefs
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.CloudViewModel
import app.worker.HomeItemAdapter
import ads.NativeAdData
import app.binding.MainContentBinding
import home.HomeActionClickListener
import home.HomeActions
import home.MediaPreviewAdapter
import home.StorageListAdapter
import fileutils.getMimeType
import formatters.formatSize
import formatters.formatTotalSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.NativeAdHierarchyListener
import app.model2.Audio
import app.model2.AvailableStorages
import app.model2.MediaFileItem
import types.CompressType
import types.SafeFolderType
import event.StorageType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet as DialogFactory
import java.util.Locale

/**
 * The preview adapters, the audios and documents lists and the storage list are all refreshed from
 * LiveData observers bound to viewLifecycleOwner, so they stop updating once the view is
 * destroyed.
 */
class HomeFragment : BaseFragment<MainContentBinding>() {

    /**
     * Holds the six HomeActions shortcuts; updateHomeActionCount edits these items by index.
     */
    private lateinit var homeActionsAdapter: HomeItemAdapter
    /**
     * Created in initView and not private, because AudioMoveToTrash reaches it through the
     * fragment to notify a removed row.
     */
    lateinit var audioAdapter: StorageAdapterNew
    /**
     * Created in initView; DocumentMoveToTrash notifies removals on it the same way.
     */
    lateinit var documentAdapter: StorageAdapterNew
    /**
     * Cached after the first successful load, so a recreated view can rebind it without a new
     * request.
     */
    private var nativeAd: NativeAdData? = null
    /**
     * Set before the request starts, so initView asks for the ad at most once per fragment
     * instance, even if the view is rebuilt.
     */
    private var adsRequested = false
    /**
     * Built on first access when initView attaches it to the storage list; the row position picks
     * the bundle sent to the storage screen.
     */
    private val availableStoragesAdapter by lazy {
        StorageListAdapter { _, position ->
            when (position) {
                // Row 0 matches the internal storage entry that the internalStorageDetails
                // observer puts first in the list.
                0 -> {
                    d_2.R("home_to_internal")
                    navigateToWithBundle(
                        R.id.mainFragment,
                        R.id.action_homeFragment_to_deviceStoragesFragment,
                        bundleOf("current_storage_fragment" to getString(R.string.internal_storage))
                    )
                }

                // Row 1 passes the external storage label under the same
                // "current_storage_fragment" key.
                1 -> {
                    navigateToWithBundle(
                        R.id.mainFragment,
                        R.id.action_homeFragment_to_deviceStoragesFragment,
                        bundleOf("current_storage_fragment" to getString(R.string.external_storage))
                    )
                }

                else -> {
                    // Any other row opens the storage screen with no bundle.
                    navigateTo(R.id.mainFragment, R.id.action_homeFragment_to_deviceStoragesFragment)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainContentBinding {
        return MainContentBinding.inflate(inflater, container, false)
    }

    /**
     * Wires every list adapter, starts loading home data and the ad, then submits the six
     * shortcuts in the order that updateHomeActionCount indexes them: 0 pictures, 1 videos, 2
     * audio, 3 downloads, 4 documents, 5 more.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The click position maps to one destination and one "show_mimetype" value; audios and
        // more pass an empty string.
        homeActionsAdapter = HomeItemAdapter { _, position ->
            when (position) {
                0 -> {
                    d_2.R("picture_onclick")
                    navigateWithMimeType(R.id.action_homeFragment_to_picturesFragment, "images")
                }

                1 -> {
                    d_2.R("videos_onclick")
                    navigateWithMimeType(R.id.action_homeFragment_to_videosFragment, "videos")
                }

                2 -> {
                    d_2.R("audios_onclick")
                    navigateWithMimeType(R.id.action_homeFragment_to_audiosFragment, "")
                }

                3 -> {
                    d_2.R("downloads_onlick")
                    navigateWithMimeType(R.id.action_homeFragment_to_downloadFragment, "downloads")
                }

                4 -> {
                    d_2.R("documents_onclick")
                    navigateWithMimeType(R.id.action_homeFragment_to_documentFragment, "documents")
                }

                5 -> {
                    d_2.R("more_onclick")
                    navigateWithMimeType(R.id.action_homeFragment_to_moreFragment, "")
                }
            }
        }
        binding.homeActions.adapter = homeActionsAdapter
        // The audio preview shows only five items, but a tap builds the playlist from the view
        // model's full audio list.
        audioAdapter =
            StorageAdapterNew(
                mainActivity,
                false,
                null,
                childFragmentManager,
                selectionListener = HomeFragmentListener(this, 0),
                currentViewType = viewType,
                itemClick = { item, _ ->
                    if (item is MediaFileItem) {
                        // Read at tap time, so the playlist reflects the latest loaded audios, not
                        // the five rows on screen.
                        val allItems = diComponent.mediaViewModel.audios.value

                        if (!allItems.isNullOrEmpty()) {
                            // indexOf returns -1 when the tapped item is not in the full list;
                            // coerceAtLeast turns that into 0, so playback falls back to the first
                            // audio. Example: tapped item found at 3 gives 3; not found gives -1,
                            // then 0.
                            val index = allItems.indexOf(item).coerceAtLeast(0)
                            val audiosList = ArrayList(allItems as ArrayList<Audio>)
                            appViewModel.setPlaylist(audiosList)
                            val intent = Intent(globalContext, SimplePlayerActivity::class.java)
                            // Paths are mapped from the same list in the same order, so the index
                            // points to the tapped audio in the playlist and in the paths alike.
                            val itemPaths = ArrayList(allItems.map { it.path })
                            appViewModel.setPaths(itemPaths)
                            // Playback starts at the tapped audio.
                            appViewModel.position = index

                            startActivity(intent)
                        }
                    }
                })
        binding.audiosRecyclerView.adapter = audioAdapter
        // Document taps choose a viewer by the file's mime type and open it with request code 90
        // in both cases.
        documentAdapter =
            StorageAdapterNew(
                mainActivity,
                false,
                null,
                childFragmentManager,
                selectionListener = HomeFragmentListener(this, 1),
                itemClick = { it, position ->
                    val file = it as MediaFileItem
                    if (getMimeType(file.path) == "pdf") {
                        // Files whose getMimeType result is exactly "pdf" go to the PDF viewer;
                        // every other type goes to DocViewerActivity.
                        val intent = Intent(context, PDFViewerActivity::class.java)
                        intent.putExtra("path", file.path)
                        startActivityForResult(intent, 90)
                    } else {
                        val intent = Intent(context, DocViewerActivity::class.java)
                        intent.putExtra("path", file.path)
                        startActivityForResult(intent, 90)
                    }
                })
        binding.documentsRecyclerView.adapter = documentAdapter
        binding.picturesRecyclerView.adapter = imageAdapter
        binding.videosRecyclerView.adapter = videosAdapter
        binding.availableStorageRecyclerview.adapter = availableStoragesAdapter

        // Starts the load whose results arrive later through the mediaViewModel observers in
        // onPostViewCreated.
        diComponent.mediaViewModel.loadHomeData()
        if (!adsRequested) {
            adsRequested = true
            activity?.let {
                if (it.canLoadAds()) {
                    // The ad load runs in a coroutine on Dispatchers.IO; its callback stores the
                    // ad in nativeAd before binding it, so later calls can reuse it.
                    d_2.I(this).launch(Dispatchers.IO) {
                        activity?.let {
                            AdsController.loadNativeAd(it, getString(R.string.home_native)) {
                                nativeAd = it
                                bindNativeAd(it!!)
                            }
                        }
                    }
                }
            }
        }
        // On a rebuilt view, a cached ad from an earlier load is bound at once to the new binding.
        nativeAd?.let { bindNativeAd(it) }
        val ctx = globalContext
        val items = listOf(
            HomeActions(R.drawable.ic_pictures, ctx.getString(R.string.pictures)),
            HomeActions(R.drawable.ic_videos, ctx.getString(R.string.videos)),
            HomeActions(R.drawable.ic_audios, ctx.getString(R.string.audio)),
            HomeActions(R.drawable.ic_downloads, ctx.getString(R.string.downloads)),
            HomeActions(R.drawable.ic_documents, ctx.getString(R.string.documents)),
            HomeActions(R.drawable.ic_more, ctx.getString(R.string.more))
        )
        // Must run before any updateHomeActionCount call, which indexes into this six-item list.
        homeActionsAdapter.submitList(items)
    }

    /**
     * Attaches the observers 550 ms after the view is created, and only inside runIfAlive, so the
     * storage, media and count updates all start after that delay.
     */
    override fun onPostViewCreated() {
        d_2.I(this).launch(Dispatchers.Main) {
            delay(550)
            runIfAlive {
                val vModel = sharedViewModel
                vModel.internalStorageDetails.observe(viewLifecycleOwner) {
                    if (it.isNotEmpty()) {
                        // Each details list is read at indices 0 and 2, so a non-empty list must
                        // hold at least three entries. Index 0 is the total and index 2 is the
                        // amount shown as free.
                        val totalSpace = it[0].toLong()
                        val low = it[2].toLong()
                        val usedSpace = low.formatSize()
                        "$usedSpace free out of ${totalSpace.formatTotalSize()}".also {
                            globalContext.prefs().saveInternalStorageSpace(
                                it
                            )
                            // The card percentage is free over total. Example: total
                            // 64,000,000,000 and free 16,000,000,000 give 25 for the bar and
                            // "25.00%" for the label, formatted with the default locale.
                            availableStoragesList = mutableListOf(
                                AvailableStorages(
                                    getString(R.string.internal_storage),
                                    ((low.toDouble() / totalSpace) * 100).toInt(),
                                    it,
                                    "${
                                        "%.2f".format(
                                            Locale.getDefault(),
                                            ((low.toDouble() / totalSpace) * 100)
                                        )
                                    }%"
                                )
                            )
                            availableStoragesAdapter.submitList(availableStoragesList)
                        }
                    }
                }

                val vModel1 = sharedViewModel
                // The SD card figures are only saved to prefs in a "free/total" form; they add no
                // card to availableStoragesList.
                vModel1.sdCardStorageDetails.observe(viewLifecycleOwner) {
                    if (it.isNotEmpty()) {
                        val totalSpace = it[0].toLong()
                        val low = it[2].toLong()
                        val usedSpace = low.formatSize()

                        "$usedSpace/${totalSpace.formatTotalSize()}".also {
                            globalContext.prefs().saveSdCardStorageSpace(
                                it
                            )
                        }
                    }
                }

                diComponent.mediaViewModel.pictures.observe(viewLifecycleOwner) {
                    // Flattens every section's listItems into one list. Example: sections of 3 and
                    // 4 images give 7 items, a 5-item preview and a count of 7.
                    val allImages = ArrayList<Any>()
                    it.forEach {
                        allImages.addAll(it.listItems)
                    }

                    setSectionVisibility(
                        allImages.size,
                        binding.picturesLayout,
                        binding.picturesRecyclerView
                    )

                    // Clearing with null first means the next list is not diffed against the old
                    // preview; it is set fresh.
                    imageAdapter.submitList(null)
                    imageAdapter.submitList((allImages.take(5)))

                    updateHomeActionCount(0, allImages.size)

                    binding.picturesCount.setText(
                        getString(
                            R.string.itemSizeCount,
                            allImages.size.toString()
                        )
                    )
                }

                diComponent.mediaViewModel.videos.observe(viewLifecycleOwner) {
                    val allVideos = ArrayList<MediaFileItem>()
                    it.forEach {
                        allVideos.addAll(it.listItems)
                    }

                    setSectionVisibility(
                        allVideos.size,
                        binding.videosLayout,
                        binding.videosRecyclerView
                    )

                    // Rebuilt in the same order as allVideos, so the video player receives a path
                    // list that matches the view model's video order.
                    diComponent.mediaViewModel.videoPaths = arrayListOf<String>().apply {
                        allVideos.forEach {
                            add(it.path2)
                        }
                    }

                    videosAdapter.submitList(null)
                    videosAdapter.submitList(allVideos.take(5))
                    updateHomeActionCount(1, allVideos.size)

                    binding.videosCount.setText(
                        getString(
                            R.string.itemSizeCount,
                            allVideos.size.toString()
                        )
                    )
                }

                // audios is replaced with a fresh copy of every emission, and AudioCompress and
                // AudioMoveToSafeFolder later index into it.
                diComponent.mediaViewModel.audios.observe(viewLifecycleOwner) {
                    setSectionVisibility(it.size, binding.audiosLayout, binding.audiosRecyclerView)
                    audios = ArrayList(it)
                    updateHomeActionCount(2, it.size)

                    audioAdapter.submitList(null)
                    audioAdapter.submitList(it.take(5).toMutableList())

                    binding.audiosCount.setText(
                        getString(
                            R.string.itemSizeCount,
                            it.size.toString()
                        )
                    )
                }

                // documents is refilled in place, so the same list instance is kept for
                // DocumentCompress and DocumentMoveToSafeFolder.
                diComponent.mediaViewModel.documents.observe(viewLifecycleOwner) {
                    documents.clear()
                    documents.addAll(it)
                    setSectionVisibility(it.size, binding.documentsLayout, binding.documentsRecyclerView)
                    documentAdapter.submitList(null)
                    documentAdapter.submitList(it.take(5).toMutableList())
                    updateHomeActionCount(4, it.size)

                    binding.documentCount.setText(
                        getString(
                            R.string.itemSizeCount,
                            it.size.toString()
                        )
                    )
                }

                // Downloads have no preview section here; only the count on shortcut 3 is updated.
                diComponent.mediaViewModel.downloads.observe(viewLifecycleOwner) {
                    updateHomeActionCount(3, it.size)
                }
            }
        }
    }

    /**
     * A tap hands the photo viewer a one-item path list holding only the tapped image, then
     * navigates to it.
     */
    private val imageAdapter by lazy {
        MediaPreviewAdapter(
            callback = { imageItem ->
                val imagePath = (imageItem as MediaFileItem).path
                mainActivity.photoViewerViewModel.paths.value = arrayListOf(imagePath)
                mainActivity.photoViewerViewModel.currentPath = imagePath
                navigateTo(R.id.mainFragment, R.id.photoViewerFragment)
            },
            showPlayer = true
        )
    }

    /**
     * A tap passes the full videoPaths list plus the tapped video's index from indexOfVideo, so
     * the player can move past the preview.
     */
    private val videosAdapter by lazy {
        MediaPreviewAdapter({
            val intent = Intent(globalContext, VideoPlayerActivity::class.java)
            intent.putExtra("position", diComponent.mediaViewModel.indexOfVideo(it))
            intent.putStringArrayListExtra(
                "itemPaths",
                diComponent.mediaViewModel.videoPaths
            )
            startActivity(intent)
        }, showPlayer = false)
    }

    /**
     * Each "see all" button gets its own HomeActionClickListener index; the documents button uses
     * index 3.
     */
    override fun onLoadData() {
        binding.seeAllPictures.setOnClickListener(HomeActionClickListener(this, 0))
        binding.seeAllVideos.setOnClickListener(HomeActionClickListener(this, 1))
        binding.seeAllAudios.setOnClickListener(HomeActionClickListener(this, 2))
        binding.seeAllDocuments.setOnClickListener(HomeActionClickListener(this, 3))
    }

    /**
     * Assigned only by the internalStorageDetails observer, always as a one-entry list.
     */
    private lateinit var availableStoragesList: List<AvailableStorages>

    override fun onResume() {
        super.onResume()
        // Clears the shared flag each time home comes back to the foreground.
        AdsController.isAdShowing = false
    }

    /**
     * Does nothing until an ad has been loaded, and acts only while runIfAlive allows it.
     */
    fun hideNativeAd() {
        if (nativeAd != null) {
            runIfAlive {
                d_2.b(binding.nativeAdView)
            }
        }
    }

    /**
     * Acts under the same guards as hideNativeAd.
     */
    fun showNativeAd() {
        if (nativeAd != null) {
            runIfAlive {
                d_2.d(binding.nativeAdView)
            }
        }
    }

    /**
     * Puts the mime filter under "show_mimetype" and navigates from mainFragment.
     */
    fun navigateWithMimeType(actionId: Int, mimeType: String) {
        val bundle = Bundle()
        bundle.putString("show_mimetype", mimeType)
        navigateToWithBundle(R.id.mainFragment, actionId, bundle)
    }

    /**
     * Registers the headline, body and call-to-action views on the ad view before setNativeAd
     * hands it the ad. A null body or call to action hides that view rather than showing empty
     * text.
     */
    private fun bindNativeAd(nativeAd: NativeAdData) {
        val adView = binding.nativeAdView
        adView.setHeadlineView(binding.txtAdTitle)
        adView.setBodyView(binding.txtAdDescription)
        adView.setCallToActionView(binding.btnCallAction)
        adView.mediaView = binding.mediaView
        binding.txtAdTitle.text = nativeAd.headline
        adView.mediaView?.setOnHierarchyChangeListener(NativeAdHierarchyListener(2))
        if (nativeAd.body == null) {
            binding.txtAdDescription.visibility = View.GONE
        } else {
            binding.txtAdDescription.visibility = View.VISIBLE
            binding.txtAdDescription.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            binding.btnCallAction.visibility = View.GONE
        } else {
            binding.btnCallAction.visibility = View.VISIBLE
            binding.btnCallAction.text = nativeAd.callToAction
            binding.nativeAdView.setCallToActionView(binding.btnCallAction)
        }

        adView.setNativeAd(nativeAd)
        d_2.d(adView)
    }

    /**
     * Replaced wholesale by the audios observer; the nested audio actions read it by position or
     * remove from it.
     */
    var audios: ArrayList<Any> = ArrayList()

    /**
     * Document items loaded for the home screen.
     */
    val documents: ArrayList<Any> = ArrayList()

    /**
     * Stores a copy of the selected items in the transfer view model, and sets the query to
     * "local_storage_copy" or "local_storage_move".
     */
    fun setTransferState(isCopy: Boolean, copied: List<Any>) {
        val transferViewModel = diComponent.transferViewModel
        transferViewModel.results = ArrayList(copied)
        if (isCopy) {
            transferViewModel.query = "local_storage_copy"
        } else {
            transferViewModel.query = "local_storage_move"
        }
    }

    /**
     * toMutableList copies only the list, not its items, so setting itemCount changes the
     * HomeActions object the adapter already holds. notifyItemChanged then rebinds that one row.
     * The position must lie within the six submitted shortcuts.
     */
    private fun updateHomeActionCount(position: Int, itemCount: Int) {
        Log.d("HomeFragmentLogs", "setItemCount: $position $itemCount")
        (homeActionsAdapter.currentList.toMutableList()[position] as HomeActions).itemCount = itemCount
        homeActionsAdapter.notifyItemChanged(position)
    }

    // Hides both the section header and its list when there is nothing to show
    private fun setSectionVisibility(items: Int, layout: LinearLayout, list: RecyclerView) {
        d_2.c(layout, items == 0)
        d_2.c(list, items == 0)
    }

    /**
     * The position is fixed when the action is created; only the adapter row is notified, and the
     * audios list is left unchanged.
     */
    // The home list listener's actions, one per nested action class below.
    fun audioCompressAction(position: Int) = AudioCompress(this, position).invoke(requireActivity())
    /**
     * Same as the audio version, but the compress sheet reads from documents.
     */
    fun documentCompressAction(position: Int) = DocumentCompress(this, position).invoke(requireActivity())
    fun audioMoveToTrashAction(position: Int) = AudioMoveToTrash(this, position).invoke()
    fun documentMoveToTrashAction(position: Int) = DocumentMoveToTrash(this, position).invoke()
    /**
     * Returns a callback that waits for the confirmation flag, not an action already run.
     */
    fun audioMoveToSafeFolderAction(item: MediaFileItem): (Boolean) -> Unit = AudioMoveToSafeFolder(this, item)
    fun documentMoveToSafeFolderAction(position: Int, item: MediaFileItem): (Boolean) -> Unit =
        DocumentMoveToSafeFolder(this, item, position)

    /**
     * Only notifies the audio adapter that the row at the stored position went away.
     */
    class AudioMoveToTrash(val fragment: HomeFragment, val position: Int) :
        () -> Unit {
        override fun invoke() {
            fragment.audioAdapter.notifyItemRemoved(position)
        }
    }

    class AudioMoveToSafeFolder(
        val fragment: HomeFragment,
        val file: MediaFileItem
    ) : (Boolean) -> Unit {
        /**
         * Acts only when the flag is true; the file is removed from audios in the completion
         * callback that insertSafeFolder receives.
         */
        override fun invoke(p1: Boolean) {
            if (p1) {
                fragment.insertSafeFolder(listOf(file.path), StorageType.LOCAL, {
                    fragment.audios.remove(file)
                })
            }
        }
    }

    class AudioCompress(val fragment: HomeFragment, val position: Int) :
        (Activity) -> Unit {
        /**
         * The position is read when the compress sheet returns its choice, so audios must still
         * hold an item at that index then. path2 is used for the file path.
         */
        override fun invoke(p1: Activity) {
            DialogFactory.newInstance { triple ->
                fragment.compressFiles(
                    triple,
                    listOf((fragment.audios[position] as MediaFileItem).path2)
                ) {
                    fragment.updateSelection(CompressType)
                }

            }
                .show(fragment.childFragmentManager, "CreateCompressSheet")
        }
    }

    /**
     * Only notifies the document adapter of the removed row.
     */
    class DocumentMoveToTrash(val fragment: HomeFragment, val position: Int) :
        () -> Unit {
        override fun invoke() {
            fragment.documentAdapter.notifyItemRemoved(position)
        }
    }

    class DocumentMoveToSafeFolder(
        val fragment: HomeFragment,
        val file: MediaFileItem,
        val position: Int
    ) : (Boolean) -> Unit {
        /**
         * Uses SafeFolderType as the storage argument, and removes the file from documents in the
         * completion callback.
         */
        override fun invoke(p1: Boolean) {
            if (p1) {
                fragment.insertSafeFolder(listOf(file.path), SafeFolderType, {
                    Log.i("HomeFragmentLogs", "moveToSafeFolder: notifyItemRemoved $position")
                    fragment.documents.remove(file)
                })
            }
        }
    }

    class DocumentCompress(val fragment: HomeFragment, val position: Int) :
        (Activity) -> Unit {
        /**
         * Reads documents at the stored position once the sheet returns, and compresses that
         * item's path2.
         */
        override fun invoke(p1: Activity) {
            DialogFactory.newInstance { triple ->
                fragment.compressFiles(
                    triple,
                    listOf((fragment.documents[position] as MediaFileItem).path2)
                ) {
                    fragment.updateSelection(CompressType)
                }

            }
                .show(fragment.childFragmentManager, "CreateCompressSheet")
        }
    }

    /**
     * Left empty, so this fragment adds no back-press handling of its own.
     */
    override fun onBackPressed() {}

    companion object {
        val placeholderIndex = 0
    }
}
