/*
 * Inflates the playlist layout and wraps it in a SwitchableViewHolder for the base fragment;
 * initView is empty, so the screen has no behaviour beyond the inflated layout.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import app.binding.SwitchableViewHolder

class PlaylistFragment : BaseFragment<SwitchableViewHolder>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SwitchableViewHolder {
        val view = inflater.inflate(R.layout.fragment_playlist, container, false)
        // If this yields null for playlistRecyclerView, the layout is treated as broken and
        // creation fails with the ID's resource name in the message.
        val recyclerView = d_2.z(R.id.playlistRecyclerView, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.playlistRecyclerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a ConstraintLayout or the cast throws; the 4 is passed on as given.
        return SwitchableViewHolder(view as ConstraintLayout, recyclerView, 4)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
