/*
 * Shows albums in a selectable list, filling each row with the album name, the artist name and
 * cover art that Glide loads from the media store's album art URI. The row's menu button passes
 * that row's album to onMenuClick.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.albums

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AudioItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.file.manager.file.organizer.file.explorer.manage.files.R
import diffutil.AlbumDiffUtil
import app.model2.Album
import selection.SelectionAdapter
import app.ui.albums.AlbumViewHolder

class AlbumAdapter(
    val onClick: (Album) -> Unit,
    val onMenuClick: (Album) -> Unit,
) :
    SelectionAdapter<Album, AudioItemBinding, AlbumViewHolder>(AlbumDiffUtil()) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
    ): AlbumViewHolder {
        val itemBinding = AudioItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return AlbumViewHolder(this, itemBinding)
    }

    override fun bindView(
        holder: AlbumViewHolder,
        position: Int,
    ) {
        // The assertion throws if no item exists at position, so bind must only be called for
        // positions inside the submitted list.
        val album = getItem(position)!!
        holder.bind(album) { _, _ ->
            holder.binding.nameText.text = album.albumName
            holder.binding.sizeText.text = album.artistName
            // Keying the cache on the album name keeps one album's cached art from being shown for
            // another; the placeholder shows while loading, and the corners are rounded by 10
            // pixels after the center crop.
            val requestOptions =
                RequestOptions().signature(ObjectKey(album.albumName)).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_album)
                    .transform(CenterCrop(), RoundedCorners(10))
            Glide.with(holder.binding.iconView)
                .load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                    album.albumId
                )).apply(requestOptions)
                .into(holder.binding.iconView)
            // The listener is set again on every bind, so a recycled row reports its current
            // album.
            holder.binding.menuView.setOnClickListener {
                onMenuClick.invoke(album)
            }
        }
    }

}
