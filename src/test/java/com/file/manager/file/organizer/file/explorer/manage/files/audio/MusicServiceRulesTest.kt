/*
 * Checks the queue rules of MusicService against a three-song queue of "a", "b" and "c" that every
 * test opens at position 2, so the current song is "c". Each song is backed by a real audio file
 * made through AudioSteps, and the service is created through Robolectric. The first test walks
 * the next and previous positions under each repeat mode, and the second covers shuffling,
 * unshuffling and removing a song. Both tests change the mode first and then read the positions,
 * because the position getters depend on the mode that is currently set.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.audio

import com.dani.musicplayer.MusicService
import com.dani.musicplayer.model.Song
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AudioSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The queue rules the player's buttons and the track menu rest on. */
@RunWith(RobolectricTestRunner::class)
class MusicServiceRulesTest {

    private lateinit var service: MusicService
    private lateinit var songs: List<Song>

    @Before
    fun queue() {
        FakeMediaStore.install()
        AppRobot.internalStorage()
        songs = listOf("a", "b", "c").mapIndexed { i, n ->
            val f = AudioSteps.song("Music/$n.mp3", n, "Ann", "Alpha")
            // Ids start at 1 from the list index, so "a" is 1, "b" is 2 and "c" is 3. Only the
            // title and the absolute path vary between the songs.
            Song(i + 1L, n, 0, 0, 0, f.absolutePath, 0, 0, 0, "", 0, "", null)
        }
        service = Robolectric.buildService(MusicService::class.java).create().get()
        // Opens the queue at index 2, which makes "c", the last song, the current one.
        service.openQueue(2, songs, true)
    }

    @Test
    fun nextAndPreviousFollowTheRepeatMode() {
        service.setRepeatMode(MusicService.REPEAT_MODE_NONE)
        // With no repeat, next from the last song (2) stays at 2 instead of wrapping to 0.
        assertEquals(2, service.getNextPosition(true))
        service.position = 0
        // From the first song, previous stays at 0 when there is no repeat.
        assertEquals(0, service.getPreviousPosition(true))
        service.setRepeatMode(MusicService.REPEAT_MODE_ALL)
        // With repeat-all, previous from 0 wraps round to the last index, 2.
        assertEquals(2, service.getPreviousPosition(true))
        service.setRepeatMode(MusicService.REPEAT_MODE_THIS)
        // With repeat-this, the false flag keeps the current position 0, while the true flag on
        // the next line moves on to 1.
        assertEquals(0, service.getNextPosition(false))
        assertEquals(1, service.getNextPosition(true))
    }

    @Test
    fun shuffleKeepsTheCurrentSongAndOffRestoresTheOpenedOrder() {
        // Turning shuffle on moves the current song "c" to the front of the queue at position 0,
        // and the queue keeps the same songs.
        service.setShuffleMode(MusicService.SHUFFLE_MODE_SHUFFLE)
        assertEquals(0, service.position)
        assertEquals("c", service.getCurrentSong().title)
        assertEquals(songs.toSet(), service.playingQueue.toSet())
        // Turning shuffle off brings back the order given to openQueue, and the position follows
        // "c" back to index 2.
        service.setShuffleMode(MusicService.SHUFFLE_MODE_NONE)
        assertEquals(songs, service.playingQueue)
        assertEquals(2, service.position)

        // Removing "a" by its file path shortens the queue to "b" and "c", and "c" stays the
        // current song.
        service.removeSongsAt(songs[0].data)
        assertEquals(listOf("b", "c"), service.playingQueue.map { it.title })
        assertEquals("c", service.getCurrentSong().title)
    }
}
