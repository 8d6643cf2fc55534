package app.music.util

import android.os.Binder
import com.dani.musicplayer.MusicService

/**
 * What MusicService hands to the screens that bind to it: the service itself, in this process.
 */
class MusicBinder(val service: MusicService) : Binder()
