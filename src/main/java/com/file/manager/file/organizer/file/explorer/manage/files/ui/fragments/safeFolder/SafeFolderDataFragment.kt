/*
 * Lists the safe folder's stored entries in a one-column grid and lets the user open, restore or
 * delete the selected ones. Each dataState emission replaces the entity list, which is turned into
 * file entries by each entity's newPath and given to the adapter. The adapter's selection then
 * drives both header buttons, each of which opens a confirmation dialog built by a private
 * listener class. initView must run first, because it creates the adapter that onPostViewCreated
 * and onLoadData use.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AdsLoader
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder.SafeFolderRestoreTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.StorageBaseClass
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.installApk
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isNetworkConnected
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileEntry
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.AudioPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.TrashAdapter
import ads.NativeAdData
import app.config.MediaConfig
import app.binding.ToolbarRecyclerBinding
import fileutils.fileExtension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners2.ResultCallback
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog as DialogFactory
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.newInstance
import java.io.File

class SafeFolderDataFragment:StorageBaseClass<ToolbarRecyclerBinding>() {


    /**
     * Assigned only in initView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: TrashAdapter
    private var layoutManager: GridLayoutManager? = null
    /**
     * Set by the native ad's success callback. Because the field outlives the view, the end of
     * initView can repeat the same view calls when an ad is already held.
     */
    var loadingDialog2: NativeAdData? = null
    /**
     * Replaced whole on every dataState emission. The click handlers join adapter items to
     * entities by comparing an item's path with an entity's newPath.
     */
    var entities: ArrayList<SafeFolderDataEntity> = arrayListOf()
    /**
     * Clears the safe-screen ad flag, then pops the back stack down to mainFragment, keeping
     * mainFragment itself because inclusive is false.
     */
    override fun onBackPressed() {
        d_2.R("safefolder_backpress")
        d_2.R("safe_folder_backpress")
        AdsLoader.isSafeActivityAdDisplayed = false
        popFromInclusive(
            R.id.safeFolderDataFragment,
            R.id.mainFragment,
            inclusive = false
        )
    }
    override fun onLoadData() {
        // The listener reads adapter.selectedItems only when the user confirms, not at click time.
        binding.header.btn1.setOnClickListener {
            runIfAlive(DeleteConfirmListener(this))
        }
        binding.header.btn2.setOnClickListener {
            // Selected items with no entity whose newPath matches are dropped without notice. For
            // example, three selected rows with two matches give a list of two.
            val selectedPaths = arrayListOf<SafeFolderDataEntity>()
            adapter.selectedItems.forEach { item ->
                entities.firstOrNull { it.newPath == item.path }
                    ?.let { selectedPaths.add(it) }
            }
            runIfAlive(RestoreConfirmListener(this, selectedPaths))
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onDetached() {
        d_2.d(binding.header.root)
    }

    override fun onCancelled() {
        d_2.b(binding.header.root)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ToolbarRecyclerBinding {
        return ToolbarRecyclerBinding.inflate(layoutInflater)
    }

    override fun onPostViewCreated() {
        // Clearing the list with null before submitting the new one means the new entries are not
        // compared against the old rows.
        safeFolderViewModel.dataState.observe(viewLifecycleOwner)
        { state ->
            entities = ArrayList(state)
            adapter.submitList(null)
            // Building each entry from newPath makes every adapter item's path equal its entity's
            // newPath, which all later lookups depend on.
            val entries = entities.map { File(it.newPath).toFileEntry(globalContext, false) }
            adapter.submitList(entries.toMutableList())
            // empty state is shown only when the safe folder has no entries
            d_2.e(binding.sideMenu.root, entities.isEmpty())
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        val act = mainActivity
        // The adapter uses this fragment's viewType as its layout mode and this fragment as its
        // selection listener.
        adapter = TrashAdapter(
            activity = act,
            selectionListener = this@SafeFolderDataFragment,
            layoutMode = viewType,
            itemClick = { item, position ->
                val path = item.path
                val isImage = MediaConfig.imageExtensions().any { path.endsWith(it, true) }
                val isVideo = MediaConfig.videoExtensions().any { path.endsWith(it, true) }
                val isAudio = MediaConfig.audioExtensions().any { path.endsWith(it, true) }
                if (isImage) {
                    // first throws NoSuchElementException if no entity matches. Both values are
                    // set before navigating, so they are in place when the destination opens.
                    diComponent.fileViewModel.apply {
                        this.isTrash = false
                        // entries are matched by their stored path
                        this.safeFolderEntity = this@SafeFolderDataFragment.entities.first { it.newPath == path }
                    }
                    navigateTo(R.id.safeFolderDataFragment, R.id.action_safeFolderDataFragment_to_trashPreviewFragment)
                } else if (path.endsWith(".apk")) {
                    mainActivity.installApk(path, false, 0)
                } else if (isVideo) {
                    val intent = Intent(
                        globalContext,
                        VideoPlayerActivity::class.java
                    )
                    // A one-item list under the "itemPaths" extra, so only the tapped video is
                    // passed.
                    val videos = arrayListOf(path)
                    intent.putStringArrayListExtra("itemPaths", videos)
                    startActivity(intent)
                } else if (isAudio) {
                    val intent = Intent(globalContext, AudioPlayerActivity::class.java)
                    // The playlist is set on the shared appViewModel before the activity starts;
                    // position 0 is its only entry.
                    appViewModel.setPlaylist(arrayListOf(path))
                    appViewModel.setCurrentPosition(0)
                    startActivity(intent)
                } else {
                    // Matched against lowercase names only, so the result of fileExtension must be
                    // lowercase to reach a viewer.
                    when (path.fileExtension()) {
                        "pdf" -> {
                            val intent = Intent(
                                context,
                                PDFViewerActivity::class.java
                            )
                            intent.putExtra(
                                "path",
                                path
                            )
                            // Both viewer branches pass isTrash as true, while the image branch
                            // sets isTrash false.
                            intent.putExtra("isTrash", true)
                            startActivity(intent)
                        }

                        "doc", "ppt", "txt", "xls", "xml", "docx", "pptx", "xlsx" -> {
                            val intent = Intent(
                                context,
                                DocViewerActivity::class.java
                            )
                            intent.putExtra(
                                "path",
                                path
                            )
                            intent.putExtra("isTrash", true)

                            startActivity(intent)
                        }

                        else -> {
                            // Every extension not listed above falls through to openFile.
                            activity?.openFile(path, true, 0)
                        }
                    }
                }
            }
        )
        // A span count of 1 lays the grid out as a single column.
        layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        // A nonzero value with a network connection starts a native ad load. A zero value, or no
        // connection, only runs the view call on layoutNative.
        safeFolderViewModel.isTrashEmpty { hasData ->
            if (hasData != 0) {
                val currentActivity = activity
                if (currentActivity != null && currentActivity.isNetworkConnected()) {
                    // lifecycleScope cancels the launch when the fragment's lifecycle is
                    // destroyed. The ad callbacks switch to the UI thread themselves because they
                    // may not be running on it.
                    lifecycleScope.launch(Dispatchers.IO) {
                        activity?.let { adActivity ->
                            AdsLoader.loadNative(
                                adActivity,
                                getString(R.string.safe_native),
                                { ad ->
                                    loadingDialog2 = ad
                                    activity?.runOnUiThread {
                                        d_2.d(binding.shimmerLayout.root)
                                        d_2.b(binding.layoutNative)
                                    }
                                },
                                {
                                    activity?.runOnUiThread {
                                        d_2.b(binding.shimmerLayout.root)
                                        d_2.d(binding.layoutNative)
                                    }
                                }
                            )
                        }
                    }
                } else {
                    activity?.runOnUiThread {
                        d_2.d(binding.layoutNative)
                    }
                }

            } else {
                activity?.runOnUiThread {
                    d_2.d(binding.layoutNative)
                }
            }
        }
        // This runs right after isTrashEmpty is requested, so it only acts on an ad kept from an
        // earlier load.
        if (loadingDialog2 != null) {
            activity?.runOnUiThread {
                d_2.d(binding.shimmerLayout.root)
                d_2.b(binding.layoutNative)
            }
        }

        // BaseFragment runs these two only for its top-level screens, so this screen starts them.
        onPostViewCreated()
        // Both calls come after the adapter is assigned above, since each of them uses it.
        onLoadData()
    }

    override fun onSelectionChanged(size: Int) {
        // Only the number of selected rows changed; nothing is stored or removed here.
    }

    /**
     * Returning false reports that no menu item was handled here.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false

    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

    }
    /**
     * The selection actions SafeFolderClickListener starts: restoring selected rows to their old
     * paths (backupData) and deleting them, each after its confirmation dialog.
     */
    inner class SelectionActions {
        /**
         * Uses the same newPath matching as the restore header button, so items without a stored
         * entity are left out.
         */
        fun backupData(items: List<MediaFileItem>) {
            val selected = arrayListOf<SafeFolderDataEntity>()
            items.forEach { item ->
                entities.firstOrNull { it.newPath == item.path }?.let { selected.add(it) }
            }
            runIfAlive(RestoreConfirmListener(this@SafeFolderDataFragment, selected))
        }

        // DeleteConfirmListener reads the same selection the entities were matched from.
        fun deleteCategoryItems(selected: List<SafeFolderDataEntity>) {
            runIfAlive(DeleteConfirmListener(this@SafeFolderDataFragment))
        }
    }

    /**
     * A single instance is created with the fragment and shares its entities list.
     */
    val clickListeners = SelectionActions()

    /**
     * A function object handed to runIfAlive. It keeps the entity list matched at click time, not
     * the selection at confirm time.
     */
    private class RestoreConfirmListener(
        val fragment :SafeFolderDataFragment,
        private val selectedPaths: ArrayList<SafeFolderDataEntity>
        )
        : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            // The cast throws ClassCastException if the argument is not an Activity.
            p1 as Activity
            // Nothing runs unless the dialog reports true. The dialog is shown in the child
            // fragment manager under the tag "ConfirmationDialog".
            DialogFactory.newInstance(
                title = fragment.getString(R.string.unlock_secured_files),
                message = fragment.getString(R.string.are_you_sure_to_unlock_the_files),
                confirmText = fragment.getString(R.string.unlock_files),
                onResult =  {
                    if (it) {
                        fragment.runIfAlive {
                            // The callback updates the store and ends selection mode once the
                            // restore task finishes. A snapshot copy of the selection is what gets
                            // restored.
                            SafeFolderRestoreTask(fragment.requireActivity(), ResultCallback(2, fragment)
                            ).execute(selectedPaths.toList())
                        }
                    }
                }
            ).show(fragment.childFragmentManager, "ConfirmationDialog")
        }

    }

    private class DeleteConfirmListener(
        private val fragment: SafeFolderDataFragment
    ) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            p1 as Activity
            DialogFactory.newInstance(
                title = "Delete files",
                message = "Are you sure you want to delete these files?",
                confirmText = "Delete",
                onResult = {
                    if (it) {
                        // Only entities whose lookup succeeds are collected.
                        val deletedEntities = arrayListOf<SafeFolderDataEntity>()
                        fragment.adapter.selectedItems.forEach { item ->
                            try {
                                val file = File(item.path)
                                if (file.exists()) {
                                    // The file is deleted before its entity is looked up. If no
                                    // entity matches, first throws and the catch skips the item,
                                    // so its file is already gone but nothing is removed from the
                                    // store. For example, two selected rows with one match delete
                                    // both files and pass one entity.
                                    file.deleteRecursively()
                                }
                                val foundItem = fragment.entities.first { its -> its.newPath == item.path }
                                deletedEntities.add(foundItem)
                            } catch (e: Exception) {
                            }
                        }
                        // The collected entities go to the view model in a single call, and
                        // selection mode ends even when the list is empty.
                        fragment.safeFolderViewModel.delete(deletedEntities)
                        fragment.adapter.finishActMode()
                    }
                })
                .show(
                    fragment.childFragmentManager,
                    "ConfirmationDialog"
                )
        }
    }
}
