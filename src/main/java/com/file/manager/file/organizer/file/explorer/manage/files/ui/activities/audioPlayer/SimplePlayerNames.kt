/*
 * Gives the music player screen its own names for members of PlaybackProgressHandler and AppUtils.
 * One is a refresh that returns its next delay as a Long, and the other is a property over the
 * cached service token.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer

import app.compat.CompatDispatcher
import app.graphics.PlaybackProgressHandler
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.AppUtils

// The names the music player screen gives to the progress handler and the service token.

/**
 * Sends the current progress to the player screen; the result is the delay until the next update.
 */
fun PlaybackProgressHandler.refreshDelay(): Long = refreshProgress().toLong()

/**
 * The token of the music service bind, which unbinding hands back (AppUtils.cache).
 */
var AppUtils.serviceToken: CompatDispatcher?
    get() = cache
    set(value) {
        // Both accessors go straight to cache, so the old name and the new one always see the same
        // value.
        cache = value
    }
