/*
 * Shows the playback queue as rows of songs. submitList copies a list into items and redraws every
 * row. onCreateViewHolder inflates item_queue and requires all eight of its named children.
 * onBindViewHolder fills in title and date, highlights the row at the service's current index,
 * loads album art with Glide and sets an IndexedClickListener with the row's position.
 * QueueTouchCallback removes entries from items directly, so for the highlight to land right,
 * items must stay in step with the service's queue.
 */
package queue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogCompressBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.dani.musicplayer.MusicService
import com.dani.musicplayer.model.Song
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.consent.DateGroups
import app.ui.listeners.IndexedClickListener
import app.playback.service.MusicServiceHelper
import app.playback.service.MusicUtils

class QueueAdapter : RecyclerView.Adapter<QueueViewHolder>() {


    /**
     * Read by position for every row; QueueTouchCallback removes entries from it and then notifies
     * this adapter itself.
     */
    val items = ArrayList<Song>()


    override fun onBindViewHolder(holder: QueueViewHolder, position: Int) {
        val song = items[position]
        holder.binding.itemName.text = song.title
        // The date added is formatted by DateGroups.format and shown in the view named item_size.
        holder.binding.itemSize.text = DateGroups.format(song.dateAdded)
        val option = holder.binding.itemMenu as ImageView
        d_2.b(option)
        val service: MusicService? = MusicServiceHelper.service
        // With no service running, playingPosition is -1, which matches no row, so every title
        // gets the normal color; with currentIndex 3, only row 3 is shown in
        // yellow_gradient_start.
        val playingPosition = service?.currentIndex ?: -1

        val itemName = holder.binding.itemName
        // Both branches set a color, so a recycled row never keeps the highlight from the song it
        // showed before.
        if (position == playingPosition) {
            itemName.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.yellow_gradient_start))
        } else {
            itemName.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.sub_heading_color))
        }


        // The song title is used as the cache signature, so cached art is keyed by title as well
        // as by URI. DATA keeps the fetched source on disk, ic_album shows until loading ends, and
        // the image is centre-cropped, then rounded with a 20 pixel radius.
        val requestOptionsAlbum =
            RequestOptions()
                .signature(ObjectKey(song.title))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.ic_album)
                .transform(CenterCrop(), RoundedCorners(20))

        val itemIcon = holder.binding.itemIcon as ImageView
        Glide.with(itemIcon)
            .load(MusicUtils.getAlbumArtUri(song.albumId))
            .apply(requestOptionsAlbum)
            .into(itemIcon)

        // The listener keeps the position and adapter given at this bind.
        holder.binding.root.setOnClickListener(
            IndexedClickListener(position, this)
        )



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueViewHolder {
        // Inflated against the parent without attaching, so the list supplies the row's layout
        // params.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_queue, parent, false)
        // Every child must be present; the id of the first missing one is reported
        var missingId = R.id.barrier
        val barrier = d_2.z(R.id.barrier, view) as Barrier?
        if (barrier != null) {
            missingId = R.id.imgMove
            val imgMove = d_2.z(R.id.imgMove, view) as ImageView?
            if (imgMove != null) {
                val layout = view as ConstraintLayout
                missingId = R.id.item_icon
                val itemIcon = d_2.z(R.id.item_icon, view) as ImageView?
                if (itemIcon != null) {
                    missingId = R.id.item_menu
                    val itemMenu = d_2.z(R.id.item_menu, view) as ImageView?
                    if (itemMenu != null) {
                        missingId = R.id.item_name
                        val itemName = d_2.z(R.id.item_name, view) as TextView?
                        if (itemName != null) {
                            missingId = R.id.item_size
                            val itemSize = d_2.z(R.id.item_size, view) as TextView?
                            if (itemSize != null) {
                                missingId = R.id.line
                                val line: View? = d_2.z(R.id.line, view)
                                if (line != null) {
                                    missingId = R.id.toggle_favorite
                                    val toggleFavorite = d_2.z(R.id.toggle_favorite, view) as ImageView?
                                    if (toggleFavorite != null) {
                                        // The root ConstraintLayout fills two slots of the
                                        // binding, the first and the fourth.
                                        val binding = DialogCompressBinding(
                                            layout, barrier, imgMove, layout, itemIcon, itemMenu,
                                            itemName, itemSize, line, toggleFavorite
                                        )
                                        return QueueViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = items.size

    /**
     * Shows list as the queue, replacing what was shown.
     */
    fun submitList(list: List<Song>) {
        items.clear()
        items.addAll(list)
        // Redrawing every row also refreshes the playing-song highlight.
        notifyDataSetChanged()
    }


}
