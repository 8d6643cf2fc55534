/*
 * Builds a one-choice track list from the static player fields and reports the choice by index.
 * The rows are the filtered track groups followed by "Disable", so index i picks the i-th
 * supported group and index tracks.size turns subtitles off.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import app.dialogs2.TrackSelectListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.createAlertDialog
import java.util.Locale

/**
 * Single-choice list of the supported subtitle tracks plus a final "Disable" entry, the subtitle
 * counterpart of AudioTrackDialog; input and result are passed through the static companion
 * fields, and the choice is reported through TrackSelectListener.
 */
class SubtitlesDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // rendererIndex is compared with each group's track type, and when it is null, text tracks
        // are taken. Unsupported groups are left out.
        val textGroups = trackSelections
            ?.groups?.filter { it.mediaTrackGroup.type == (rendererIndex ?: C.TRACK_TYPE_TEXT) && it.isSupported }

        val tracks = textGroups
            ?.mapIndexed { index, group -> trackName(index, group.mediaTrackGroup) }
            ?.toTypedArray() ?: emptyArray()

        // With no subtitle selected, the "Disable" row is checked.
        val activeTrack = textGroups?.indexOfFirst { it.isSelected }?.takeIf { it != -1 }
            ?: textGroups?.size ?: 0

        val builder = createAlertDialog(this).apply {
            setTitle("Subtitles")
            // "Disable" goes last, so its index equals the track count and matches the fallback
            // above; e.g. with two tracks it is row 2, and with no track data it is row 0.
            setSingleChoiceItems(arrayOf(*tracks, "Disable"), activeTrack, TrackSelectListener(tracks, 1))
        }

        return builder.create()
    }

    /** The track's label, else its language's name, else its number in the list. */
    private fun trackName(index: Int, group: TrackGroup): String {
        val format = group.getFormat(0)
        // An empty code or the undetermined-language code counts as no language, so the name falls
        // back to the track number, e.g. "Track 2" at index 1.
        val language = format.language?.takeIf { it.isNotEmpty() && it != C.LANGUAGE_UNDETERMINED }
        return format.label
            ?: language?.let { Locale.forLanguageTag(it).displayLanguage }
            ?: "Track ${index + 1}"
    }

    /**
     * These fields are static: every SubtitlesDialog reads the same values, so they are set before
     * showing and stay until overwritten.
     */
    companion object {
        var callback: ((Int) -> Unit)? = null
        var trackSelections: Tracks? = null
        var rendererIndex: Int? = null

        // The names the player's controls use for the same three.
        var trackType: Int?
            get() = rendererIndex
            set(value) {
                rendererIndex = value
            }

        var tracks: Tracks?
            get() = trackSelections
            set(value) {
                trackSelections = value
            }

        var onTrackSelected: ((Int) -> Unit)?
            get() = callback
            set(value) {
                callback = value
            }
    }

}
