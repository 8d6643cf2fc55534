/*
 * Shows a single-choice list of the supported audio track groups from a Tracks snapshot, followed
 * by a "Disable" entry. The tracks, renderer index and result callback are static companion
 * fields, so they must be set before the dialog is created. The callback receives the chosen
 * position among the audio groups, or -1 for Disable.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import java.util.Locale
import androidx.media3.common.Tracks
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.createAlertDialog
import playback.PlaybackHelper

class AudioTrackDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Positions below refer to this filtered list, not to the full groups list.
        val audioGroups = trackSelections
            ?.groups?.filter { it.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO && it.isSupported }

        val tracks = audioGroups
            ?.mapIndexed { index, group -> formatTrackName(rendererIndex!!, index, group.mediaTrackGroup) }
            ?.toTypedArray() ?: emptyArray()

        // If nothing is selected, the check goes on "Disable". For example, with two audio groups
        // and no selection, activeTrack is 2. With no Tracks at all it is 0, which is "Disable" in
        // the one-item list.
        val activeTrack = audioGroups?.indexOfFirst { it.isSelected }?.takeIf { it != -1 }
            ?: audioGroups?.size ?: 0

        val builder = createAlertDialog(this).apply {
            setTitle(R.string.audio_track)
            setSingleChoiceItems(arrayOf(*tracks, "Disable"), activeTrack) { _, which ->
                callback?.invoke(if (which < tracks.size) which else -1)
            }
        }

        return builder.create()
    }

    /**
     * A track's label: its language and channel layout where the format names them, else
     * "Track n" (counted from 1 within the renderer).
     */
    private fun formatTrackName(rendererIndex: Int, index: Int, group: TrackGroup): String {
        val format = group.getFormat(0)
        val parts = ArrayList<String>()
        format.label?.let { parts.add(it) }
        // The language tag is shown as its display name in the default locale, and an undetermined
        // tag is left out.
        format.language?.takeIf { it != C.LANGUAGE_UNDETERMINED }?.let { parts.add(Locale(it).displayLanguage) }
        if (format.channelCount != Format.NO_VALUE) parts.add("${format.channelCount}ch")
        return if (parts.isEmpty()) "Track ${index + 1}" else parts.joinToString(", ")
    }

    companion object {
        /**
         * These are process-wide static fields, so one dialog's setup is visible to the next.
         */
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
