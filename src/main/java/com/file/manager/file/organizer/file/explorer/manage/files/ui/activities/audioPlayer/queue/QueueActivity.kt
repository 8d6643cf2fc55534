/*
 * Shows the playback queue in a list. onCreate inflates the binding and wires the toolbar's
 * navigation button through DispatchClickListener. It then attaches the adapter and the
 * ItemTouchHelper, scrolls near the playing track, and submits the songs from MusicServiceHelper.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.queue

import android.os.Bundle

import androidx.recyclerview.widget.ItemTouchHelper

import com.bumptech.glide.d_2

import queue.QueueAdapter
import queue.QueueTouchCallback as QueueSwipeCallback

import app.broadcast.BaseActivity

import app.playback.service.MusicServiceHelper as PlaybackManager

import app.ui.listeners.DispatchClickListener

import app.binding.ActivityQueueBinding

class QueueActivity : BaseActivity() {

    private val binding by lazy { ActivityQueueBinding.inflate(layoutInflater) }

    private val queueAdapter by lazy { QueueAdapter() }

    /**
     * Built when the activity is constructed, but attached to the list only in onCreate.
     */
    private val itemTouchHelper = ItemTouchHelper(QueueSwipeCallback(this))

    override fun onBackPressed() {
        super.onBackPressed()
        d_2.R("Queue_backpress")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.queueToolbar.setNavigationOnClickListener(DispatchClickListener(8, this))
        val recyclerView = binding.queueRecyclerView
        recyclerView.adapter = queueAdapter
        itemTouchHelper.attachToRecyclerView(recyclerView)

        // Scroll to the track that follows the one currently playing.
        val service = PlaybackManager.service
        // With no service the index is -1, so the scroll below targets position 0; with index 3 it
        // targets 4.
        val currentIndex = if (service != null) service.currentIndex else -1
        recyclerView.scrollToPosition(currentIndex + 1)

        queueAdapter.submitList(PlaybackManager.currentSongs())
    }

    companion object {

        const val DEFAULT_MODE: Int = 0
    }
}
