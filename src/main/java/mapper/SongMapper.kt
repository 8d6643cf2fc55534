package mapper

import app.model2.Audio
import com.dani.musicplayer.model.Song

/**
 * The music service's form of a track from the audio library.
 */
fun Audio.toSong(): Song = Song(
    id = aId,
    title = aName,
    trackNumber = trackNumber,
    year = year,
    duration = duration,
    data = aPath,
    dateModified = aModified,
    dateAdded = aModified,
    albumId = albumId,
    albumName = albumName,
    artistId = artistId,
    artistName = artistName,
    albumArtist = albumArtist
)
