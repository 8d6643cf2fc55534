/*
 * Binds each Artist row. The adapter inflates an ArtistItemHolder for each view. On bind, it
 * passes the holder a callback that fills in the name, loads album art from the media store into
 * the icon and wires the overflow button to onMenuClick. Diffing of submitted lists is handled by
 * the SelectionAdapter base through the given diff callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.artist

import android.content.Context
import android.content.ContentUris
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import diffutil.AlbumDiffUtil
import databinding.ItemArtistBinding
import selection.SelectionAdapter
import app.model2.Artist
import holders.ArtistItemHolder

class ArtistAdapter(
    val onClick: (artist: Artist) -> Unit,
    val onMenuClick: (artist: Artist) -> Unit,
) : SelectionAdapter<Artist, ItemArtistBinding, RecyclerView.ViewHolder>(AlbumDiffUtil()) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, inflater: LayoutInflater): RecyclerView.ViewHolder {
        return ArtistItemHolder(
            this,
            ItemArtistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) = with(holder as ArtistItemHolder) {
        val item = getItem(position) as Artist
        // The holder runs this callback and then wires the item click itself
        bind(item) { _, _ ->
            binding.itemName.text = item.artistName

            // The signature adds the artist name to Glide's cache key. DATA keeps only the fetched
            // source on disk. The transforms crop the image and then round its corners with a 90
            // pixel radius.
            val options = RequestOptions()
                .signature(ObjectKey(item.artistName))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.ic_album)
                .transform(CenterCrop(), RoundedCorners(90))

            val filePath = "content://media/external/audio/albumart"
            val imageUri = ContentUris.withAppendedId(Uri.parse(filePath), item.albumId)

            Glide.with(binding.itemIcon).load(imageUri).apply(options).into(binding.itemIcon)

            // The listener is set again on every bind, so a recycled row reports its current item.
            binding.itemMenu.setOnClickListener { onMenuClick(item) }
        }
    }
}
