/*
 * Shows the trashed items of one type, given by the "type" argument, and opens any of them in a
 * matching viewer when tapped. onCreate reads the type and asks the trash view model to load, then
 * initView wires the list and collects the trash state. Each new state is filtered to that type
 * and mapped from each entry's new path to file entries for the adapter. The menu and selection
 * callbacks do nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.folder

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.SimpleListBinding2
import app.config.MediaConfig
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.StorageBaseClass
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openApk
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileEntry
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.AudioPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapter
import java.io.File
import kotlinx.coroutines.launch
import flow.collectFlow

class TrashFolderFragment : StorageBaseClass<SimpleListBinding2>() {

    private lateinit var adapter: StorageAdapter
    /**
     * Emptied every time a new trash list arrives.
     */
    private val selectedPaths = ArrayList<String>()
    /**
     * Replaced, not appended to, on each emission, and holds only entries whose type equals
     * folderType.
     */
    private val trashEntities = ArrayList<TrashEntity>()
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Overwritten in onCreate from the "type" argument, which runs before the collector in
     * initView first filters.
     */
    private var folderType: String = "FOLDER"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SimpleListBinding2 {
        return SimpleListBinding2.bind(layoutInflater.inflate(R.layout.fragment_trash_folder, null))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        adapter = StorageAdapter(
            mainActivity,
            this,
            viewType
        ) { fileItem: MediaFileItem, i: Int ->
            val path = fileItem.path
            // Order matters: a file matching more than one check goes to the first branch that
            // matches it.
            if (MediaConfig.imageExtensions().any { path.endsWith(it, true) }) {
                // The viewer is given a one-item list holding just the tapped path.
                mainActivity.viewerViewModel().photoPaths.update(arrayListOf(path))
                navigateTo(R.id.safeFolderDataFragment, R.id.photoViewerFragment)
            } else if (path.endsWith(".apk", false)) {
                openApk(mainActivity, path, false, 0)
            } else if (MediaConfig.videoExtensions().any { path.endsWith(it, true) }) {
                val intent = Intent(globalContext, VideoPlayerActivity::class.java)
                intent.putStringArrayListExtra("itemPaths", arrayListOf(path))
                startActivity(intent)
            } else if (MediaConfig.audioExtensions().any { path.endsWith(it, true) }) {
                val intent = Intent(globalContext, AudioPlayerActivity::class.java)
                // The playlist and position are set before the player starts, so it opens at this
                // single track.
                appViewModel.setPlaylist(arrayListOf(path))
                appViewModel.setCurrentPosition(0)
                startActivity(intent)
            } else when (File(path).extension.lowercase()) {
                "pdf" -> {
                    val intent = Intent(context, PDFViewerActivity::class.java)
                    intent.putExtra("path", path)
                    startActivity(intent)
                }

                "txt", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "xml" -> {
                    val intent = Intent(context, DocViewerActivity::class.java)
                    intent.putExtra("path", path)
                    startActivity(intent)
                }

                else -> {
                    // If the fragment has no activity at that moment, nothing is opened.
                    activity?.let { openFile(it, path, true, 0) }
                }
            }
        }
        // A span count of 1 gives a single-column list.
        layoutManager = GridLayoutManager(requireContext(), 1)
        binding.listView.adapter = adapter
        binding.listView.layoutManager = layoutManager
        lifecycleScope.launch {
            // Collection stops when the lifecycle falls below CREATED and restarts if it reaches
            // CREATED again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                trashViewModel.trashState.collectFlow {
                    Log.i("TrashFolderFragment", "Trash data ${it.size} $folderType")
                    trashEntities.clear()
                    // For example, 5 trashed entries with 2 of type "FOLDER" leave 2 rows when
                    // folderType is "FOLDER".
                    trashEntities.addAll(it.filter {
                        it.type == folderType
                    })
                    selectedPaths.clear()
                    val list =
                        trashEntities.map {
                            // newPath is used, so each row shows the file where it now sits in the
                            // trash.
                            File(it.newPath).toFileEntry(globalContext, false)
                        }.toList()
                    adapter.submitList(list)
                }
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onSelectionChanged(i: Int) {
        // Only the number of selected rows changed; nothing is stored or removed here.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        folderType = arguments?.getString("type") ?: "FOLDER"
        // Only starts the load; the rows appear once trashState emits in the collector.
        trashViewModel.loadTrash()
    }
}

// The photo viewer's pictures as the trash folder hands them over: update sets the list and
// opens the viewer at its first picture.
private val com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel.photoPaths
    get() = this

/**
 * The photoPaths getter returns the view model itself, so photoPaths.update(...) runs this
 * function on it.
 */
private fun com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel.update(
    list: ArrayList<String>
) {
    // An empty list sets currentPath to an empty string. currentPath is set before paths is
    // published, so anything reacting to paths already sees the new current picture.
    currentPath = list.firstOrNull().orEmpty()
    paths.value = list
}
