/*
 * Test helpers for the music features. They put songs in the fake media store and make their files
 * playable by Robolectric's MediaPlayer. They also create MusicService, register it both for
 * binding and as running, and swap in an equalizer that keeps its band levels. idleScanning mimics
 * a device's media scanner by dropping store rows whose files were deleted, and confirmScanning
 * taps a confirmation dialog before doing so.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.testing

import android.app.ActivityManager
import android.app.AppOpsManager
import android.media.audiofx.Equalizer
import audio.EqualizerState
import org.robolectric.shadows.ShadowEnvironment
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import com.dani.musicplayer.MusicService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import android.provider.MediaStore

/** Audio files in the media store, and the system side of the music service (start, bind, running list). */
object AudioSteps {

    /** An audio file the media store lists with [title], [artist] and [album]; the platform player can open it. */
    fun song(rel: String, title: String, artist: String, album: String): File {
        val values = ContentValues().apply {
            put("title", title); put("title_key", title.lowercase()); put("artist", artist)
            // Ids come from the hashCode of the name, so songs that share an artist or album share
            // its id; the duration is 180,000 ms, or three minutes.
            put("artist_id", artist.hashCode().toLong()); put("album", album)
            put("album_id", album.hashCode().toLong()); put("duration", 180_000)
        }
        val file = FakeMediaStore.add(File(AppRobot.storageRoot, rel), "audio/mpeg", extra = values)
        playable(file)
        return file
    }

    /**
     * The shadow player accepts this path with a 180,000 ms duration and no preparation delay.
     */
    fun playable(file: File) = ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(180_000, 0)
    )

    /** Creates the service as the system would for a start/bind and lists it as running. */
    fun serveMusicService(): MusicService {
        val app = AppRobot.context
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        val name = ComponentName(app, MusicService::class.java)
        // A bindService call to MusicService's component then hands back the binder from this
        // instance's onBind.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, service.onBind(Intent()))
        val am = app.getSystemService(ActivityManager::class.java)
        shadowOf(am).setServices(listOf(ActivityManager.RunningServiceInfo().apply { this.service = name }))
        // EqualizerState gets a BandEqualizer, so band levels set during a test read back.
        EqualizerState.equalizer = BandEqualizer()
        return service
    }

    /** The platform equalizer with its bands and presets kept here (Robolectric's audio-effect shadow can't read band levels). */
    class BandEqualizer : Equalizer(0, 0) {
        val levels = ShortArray(5)
        override fun getNumberOfBands(): Short = 5
        /**
         * The range is in millibels, as the Equalizer API uses, so it spans −15 to +15 dB.
         */
        override fun getBandLevelRange() = shortArrayOf(-1500, 1500)
        override fun getBandLevel(band: Short) = levels[band.toInt()]
        override fun setBandLevel(band: Short, level: Short) { levels[band.toInt()] = level }
        /**
         * Center frequencies are in milliHertz: band 0 is 60 Hz and band 4 is 300 Hz.
         */
        override fun getCenterFreq(band: Short) = 60_000 * (band + 1)
        override fun getNumberOfPresets(): Short = 2
        override fun getPresetName(preset: Short) = if (preset.toInt() == 0) "Flat" else "Rock"
        /**
         * Flat sets every band to 0 and Rock sets every band to 300. Levels start at 0, and a band
         * outside 0..4 throws.
         */
        override fun usePreset(preset: Short) = levels.fill((preset * 300).toShort())
    }

    /**
     * Runs the main looper for [ms] ms while the media store follows the disk, as a device's does
     * (its file system reports moves and deletes to it): a row whose file is gone leaves it.
     */
    fun idleScanning(ms: Long = 2000) = repeat((ms / 100).toInt()) {
        AppRobot.idle(100)
        val files = MediaStore.Files.getContentUri("external")
        val gone = AppRobot.context.contentResolver.query(files, arrayOf("_data"), null, null, null)!!
            .use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }.filterNot { File(it).exists() }
        // Rows are deleted by their _data path, one delete per missing file.
        gone.forEach { AppRobot.context.contentResolver.delete(files, "_data = ?", arrayOf(it)) }
    }

    /** Taps the latest alert dialog's positive button, then [idleScanning]. */
    fun confirmScanning() {
        // Handles both AppCompat and platform alert dialogs. Any other latest dialog, or none, is
        // left alone, and scanning still runs.
        when (val d = org.robolectric.shadows.ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idleScanning()
    }

    /** Grants all-files access, as the system settings screen would. */
    fun grantAllFilesAccess() {
        val app = AppRobot.context
        // Registers the storage root with the shadow Environment, then allows
        // MANAGE_EXTERNAL_STORAGE for the app's uid and package in AppOpsManager.
        ShadowEnvironment.addExternalDir(AppRobot.storageRoot.absolutePath)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
    }
}
