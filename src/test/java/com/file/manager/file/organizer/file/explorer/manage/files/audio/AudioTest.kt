/*
 * Checks the audio features under Robolectric. The Audio screen's tabs list songs from
 * FakeMediaStore, a tap plays through MusicService, and the player sheets set speed, the equalizer
 * and the sleep timer. It also covers the queue screen, the track menu's actions, the
 * notification's actions and audio opened from another app. setUp clears MusicServiceHelper's
 * shared service and connections, then registers three songs: two by Ann on album Alpha under
 * Music and one by Bob on album Beta under Rock. The helpers run Home, then audioScreen, then a
 * tab, then a row tap. play then builds SimplePlayerActivity from the intent the tap started,
 * after AudioSteps.serveMusicService has returned the service.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.audio

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dani.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AudioSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.playback.service.MusicServiceHelper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import audio.EqualizerState
import com.google.android.material.slider.Slider
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.queue.QueueActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.splash.SplashAudioActivity
import java.time.Duration
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.tracks.TracksFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getLockPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.testing.TrashSteps

@RunWith(RobolectricTestRunner::class)
class AudioTest {

    @Before
    fun songs() {
        // MusicServiceHelper's service and connections are reachable from every test, so they are
        // reset here to keep one test's service from showing up in the next.
        MusicServiceHelper.service = null
        MusicServiceHelper.connections.clear()
        FakeMediaStore.install()
        AppRobot.internalStorage()
        // These three songs give the counts asserted later. There are 3 tracks, 2 albums (Alpha
        // and Beta), 2 artists (Ann and Bob) and 2 folders (Music and Rock).
        AudioSteps.song("Music/a.mp3", "Alpha one", "Ann", "Alpha")
        AudioSteps.song("Music/b.mp3", "Alpha two", "Ann", "Alpha")
        AudioSteps.song("Rock/c.mp3", "Beta song", "Bob", "Beta")
    }

    /**
     * Finds HomeFragment among the current screen's child fragments and taps item 2 of
     * homeActions. It asserts the navigation reached audiosFragment and returns the view of the
     * screen now shown.
     */
    private fun audioScreen(main: MainActivity): View {
        val home = AppRobot.currentScreen(main).childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HomeFragment" }.requireView()
        home.findViewById<RecyclerView>(R.id.homeActions).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppRobot.idle()
        assertEquals(R.id.audiosFragment, AppRobot.navController(main).currentDestination!!.id)
        return AppRobot.currentScreen(main).requireView()
    }

    /**
     * Sets the pager page and idles so the page's fragment exists. It then finds that fragment by
     * simple class name in the activity's fragment manager and returns its first RecyclerView in
     * depth-first order.
     */
    private fun tab(main: MainActivity, screen: View, index: Int, name: String): RecyclerView {
        screen.findViewById<ViewPager2>(R.id.pager).currentItem = index
        AppRobot.idle()
        return allRecyclers(main.supportFragmentManager.fragments.first { it.javaClass.simpleName == name }.requireView()).first()
    }

    /**
     * Walks children in index order, depth first. A RecyclerView is returned without looking
     * inside it, and a leaf view adds nothing.
     */
    private fun allRecyclers(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { allRecyclers(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The list is measured and laid out at a fixed 1080x5000 so enough rows are bound for
     * findViewHolderForAdapterPosition to find row [pos]. [target] picks the view inside the row
     * that gets the click and defaults to the row itself.
     */
    private fun tap(rv: RecyclerView, pos: Int, target: (View) -> View = { it }) {
        val exactly = View.MeasureSpec.EXACTLY
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(5000, exactly))
        rv.layout(0, 0, 1080, 5000)
        target(rv.findViewHolderForAdapterPosition(pos)!!.itemView).performClick()
        AppRobot.idle()
    }

    /** From Home: the Audio screen, a tap on track [index], the player on the started service. */
    private fun play(main: MainActivity, index: Int): Pair<MusicService, SimplePlayerActivity> {
        tap(tab(main, audioScreen(main), 0, "TracksFragment"), index)
        // The intent started by the tap is taken off the queue here, so a later
        // nextStartedActivity sees only newer intents.
        val intent = shadowOf(main).nextStartedActivity
        // The service is fetched first and the player is built after it, the same order used
        // wherever a test builds the player by hand.
        val service = AudioSteps.serveMusicService()
        val player = Robolectric.buildActivity(SimplePlayerActivity::class.java, intent).setup().get()
        AppRobot.idle()
        return service to player
    }

    /** Opens the menu of track [index] on the Tracks tab and taps its row [item]. */
    private fun trackMenu(main: MainActivity, index: Int, item: Int) {
        // The menu tap opens a DialogFragment in TracksFragment's child fragment manager, and the
        // last fragment there is taken as that sheet.
        val tracks = main.supportFragmentManager.fragments.first { it.javaClass.simpleName == "TracksFragment" }
        val rows = allRecyclers(tracks.requireView()).first()
        tap(rows, index) { it.findViewById(R.id.item_menu) }
        AppRobot.idle()
        (tracks.childFragmentManager.fragments.last() as DialogFragment).requireView().findViewById<View>(item).performClick()
        AppRobot.idle()
    }

    /**
     * Clicks [button] on the player and returns the view of the newest DialogFragment in the
     * player's fragment manager.
     */
    private fun sheet(player: SimplePlayerActivity, button: Int): View {
        player.findViewById<View>(button).performClick()
        AppRobot.idle()
        return (player.supportFragmentManager.fragments.last() as DialogFragment).requireView()
    }

    /** Job 1: tabs list the media store; an album opens its tracks; Play all starts the player with them. */
    @Test
    fun audioScreenListsTracksAlbumsArtistsFoldersAndPlaysAnAlbum() {
        val main = AppRobot.launch().get()
        val screen = audioScreen(main)
        assertEquals(3, tab(main, screen, 0, "TracksFragment").adapter!!.itemCount)
        assertEquals(2, tab(main, screen, 2, "ArtistFragment").adapter!!.itemCount)
        assertEquals(2, tab(main, screen, 3, "AudioFolderFragment").adapter!!.itemCount)
        val albums = tab(main, screen, 1, "AlbumsFragment")
        assertEquals(2, albums.adapter!!.itemCount)
        // Play next from album 0's menu must start SimplePlayerActivity. A plain tap on the same
        // row then opens the album detail for "Alpha" with its 2 tracks.
        tap(albums, 0) { it.findViewById(R.id.item_menu) }
        val albumsTab = main.supportFragmentManager.fragments.first { it.javaClass.simpleName == "AlbumsFragment" }
        (albumsTab.childFragmentManager.fragments.last() as DialogFragment).requireView().findViewById<View>(R.id.txtPlayNext).performClick()
        assertEquals(SimplePlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(albums, 0)
        assertEquals(R.id.audioDetailFragment, AppRobot.navController(main).currentDestination!!.id)
        val detail = AppRobot.currentScreen(main).requireView()
        assertEquals("Alpha", detail.findViewById<TextView>(R.id.descriptionText).text.toString())
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount)
        // Both the first and the second detail button must start SimplePlayerActivity, and each
        // intent is taken off the queue in turn.
        detail.findViewById<View>(R.id.firstButton).performClick()
        val player = shadowOf(main).nextStartedActivity
        assertEquals(SimplePlayerActivity::class.java.name, player.component!!.className)
        detail.findViewById<View>(R.id.secondButton).performClick()
        assertEquals(SimplePlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Back returns to the Audio screen. On the artists tab, row 1 is Bob, whose detail lists
        // his single track.
        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        tap(tab(main, AppRobot.currentScreen(main).requireView(), 2, "ArtistFragment"), 1)
        val artist = AppRobot.currentScreen(main).requireView()
        assertEquals("Bob", artist.findViewById<TextView>(R.id.descriptionText).text.toString())
        assertEquals(1, artist.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount)
    }

    /** Job 2: a tapped track starts the service with the list as queue; the player's buttons act on it. */
    @Test
    fun tappingATrackPlaysTheListAndThePlayerControlsTheService() {
        val app = AppRobot.launch()
        val main = app.get()
        val screen = audioScreen(main)
        // Tapping row 1 must queue all three songs with position 1. Queue titles are the file
        // names, such as "b.mp3", not the titles passed to AudioSteps.song.
        tap(tab(main, screen, 0, "TracksFragment"), 1)
        val intent = shadowOf(main).nextStartedActivity
        val service = AudioSteps.serveMusicService()
        val player = Robolectric.buildActivity(SimplePlayerActivity::class.java, intent).setup().get()
        AppRobot.idle()
        assertEquals(MusicService::class.java.name, shadowOf(AppRobot.context as android.app.Application).nextStartedService.component!!.className)
        assertEquals(listOf("a.mp3", "b.mp3", "c.mp3"), service.playingQueue.map { it.title })
        assertEquals(1, service.position)
        assertTrue(service.isPlaying())
        assertEquals("b.mp3", player.findViewById<TextView>(R.id.txtTitle).text.toString())

        // Pause comes first, so currentPosition is fixed. Forward 10 must then move it by exactly
        // 10_000 ms.
        player.findViewById<View>(R.id.btnPlayPause).performClick()
        assertTrue(!service.isPlaying())
        val pausedAt = service.currentPosition()
        player.findViewById<View>(R.id.imgForward10).performClick()
        AppRobot.idle()
        assertEquals(pausedAt + 10_000, service.currentPosition())
        // Next is followed by a main looper idle before position 2 and "c.mp3" are checked.
        // Previous is checked without idling, going from 2 back to 1.
        player.findViewById<View>(R.id.btnNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, service.position)
        assertEquals("c.mp3", player.findViewById<TextView>(R.id.txtTitle).text.toString())
        player.findViewById<View>(R.id.btnPrevious).performClick()
        assertEquals(1, service.position)
        // One click each must select SHUFFLE_MODE_SHUFFLE and REPEAT_MODE_THIS.
        player.findViewById<View>(R.id.btnShuffle).performClick()
        assertEquals(MusicService.SHUFFLE_MODE_SHUFFLE, service.shuffleMode)
        player.findViewById<View>(R.id.btnRepeat).performClick()
        assertEquals(MusicService.REPEAT_MODE_THIS, service.repeatMode)

        // back on the Audio screen, the mini player follows the service
        app.pause().stop().restart().start().resume()
        AppRobot.idle()
        val mini = screen.findViewById<View>(R.id.miniRoot)
        assertEquals(View.VISIBLE, mini.visibility)
        assertEquals(MusicServiceHelper.currentSong().title, screen.findViewById<TextView>(R.id.label).text.toString())
    }

    /** Job 3: sleep timer stops playback when it ends; speed is kept and set on the service; the equalizer switch drives the effect. */
    @Test
    fun playerSheetsSetSleepTimerSpeedAndEqualizer() {
        val (service, player) = play(AppRobot.launch().get(), 0)
        // txt15 on the speed sheet must set playback speed 1.5 and relabel the button "1.5X".
        sheet(player, R.id.btnSpeed).findViewById<View>(R.id.txt15).performClick()
        AppRobot.idle()
        assertEquals(1.5f, service.playback!!.speed)
        assertEquals("1.5X", player.findViewById<TextView>(R.id.btnSpeed).text.toString())

        val eq = sheet(player, R.id.btnEqualizer)
        // Setting isChecked runs the switch's listener at once, so EqualizerState is checked with
        // no idle.
        eq.findViewById<CompoundButton>(R.id.switchEqualizer).isChecked = true
        assertTrue(EqualizerState.equalizer!!.enabled)
        // closed and opened again, the sheet keeps the equalizer on
        eq.findViewById<View>(R.id.imgClose).performClick()
        AppRobot.idle()
        // The reopened sheet must show the switch on again, matching EqualizerState.
        val again = sheet(player, R.id.btnEqualizer)
        assertTrue(again.findViewById<CompoundButton>(R.id.switchEqualizer).isChecked)
        assertTrue(EqualizerState.equalizer!!.enabled)
        again.findViewById<CompoundButton>(R.id.switchEqualizer).isChecked = false
        assertTrue(!EqualizerState.equalizer!!.enabled)
        // The slider's float 40f must arrive as an integer bass strength of 40.
        again.findViewById<Slider>(R.id.bassSeekbar).value = 40f
        assertEquals(40, EqualizerState.bassStrength)

        val timer = sheet(player, R.id.btnFav)
        // With the timer slider at 1 and the timer set, playback goes on at first, and 61 seconds
        // of main looper time must be enough to stop it.
        timer.findViewById<Slider>(R.id.sliderSpeed).value = 1f
        timer.findViewById<View>(R.id.btnSetTimer).performClick()
        assertTrue(service.isPlaying())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(!service.isPlaying())
        // the quick step stops at the slider's end
        val last = sheet(player, R.id.btnFav)
        // From the slider's end, 180, the txt5 step must leave the value at 180 and not go past
        // it.
        last.findViewById<Slider>(R.id.sliderSpeed).value = 180f
        last.findViewById<View>(R.id.txt5).performClick()
        assertEquals(180f, last.findViewById<Slider>(R.id.sliderSpeed).value)
    }

    /** Job 4: the queue screen lists the queue in order and a tapped row plays; play next and add to queue change it. */
    @Test
    fun queueScreenPlaysATappedRowAndTrackMenuQueuesSongs() {
        val main = AppRobot.launch().get()
        val (service, player) = play(main, 0)
        player.findViewById<View>(R.id.btnQueue).performClick()
        // QueueActivity is built from the intent the player's queue button started. It lists the
        // three queued songs, and tapping row 2 must play c.mp3.
        val queue = Robolectric.buildActivity(QueueActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
        val rows = queue.findViewById<RecyclerView>(R.id.queueRecyclerView)
        assertEquals(3, rows.adapter!!.itemCount)
        tap(rows, 2)
        assertEquals(2, service.position)
        assertEquals("c.mp3", service.getCurrentSong().title)

        // addToQueue on track 0 appends a.mp3. playNext on track 1 then puts b.mp3 right after the
        // current position 2, at index 3, which pushes that a.mp3 to index 4.
        trackMenu(main, 0, R.id.addToQueue)
        assertEquals(listOf("a.mp3", "b.mp3", "c.mp3", "a.mp3"), service.playingQueue.map { it.title })
        trackMenu(main, 1, R.id.playNext)
        assertEquals(listOf("a.mp3", "b.mp3", "c.mp3", "b.mp3", "a.mp3"), service.playingQueue.map { it.title })
    }

    /** Job 5: a track's menu shares it, shows its details, renames it and deletes it for good. */
    @Test
    fun trackMenuSharesShowsDetailsRenamesAndDeletes() {
        val main = AppRobot.launch().get()
        tab(main, audioScreen(main), 0, "TracksFragment")
        // Share must start a chooser, and details must leave a dialog showing.
        trackMenu(main, 0, R.id.share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
        trackMenu(main, 0, R.id.details)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        // Row 1 is b.mp3. Renaming it to "renamed" must keep the .mp3 extension and the Music
        // folder and remove the old file.
        trackMenu(main, 1, R.id.rename)
        val renameDialog = main.supportFragmentManager.fragments.first { it.javaClass.simpleName == "TracksFragment" }
            .childFragmentManager.findFragmentByTag("rename_dialog")!!.requireView()
        renameDialog.findViewById<android.widget.EditText>(R.id.fileFolderName).setText("renamed")
        renameDialog.findViewById<View>(R.id.rename).performClick()
        AppRobot.idle(2000)
        assertTrue(java.io.File(AppRobot.storageRoot, "Music/renamed.mp3").exists())
        assertTrue(!java.io.File(AppRobot.storageRoot, "Music/b.mp3").exists())
        trackMenu(main, 0, R.id.delete)
        val tracks = main.supportFragmentManager.fragments.first { it.javaClass.simpleName == "TracksFragment" }
        val sheet = (tracks.childFragmentManager.fragments.last() as DialogFragment).requireView()
        // Row 0 is a.mp3 again. With checkBoxForever ticked, the file must be gone from disk after
        // the delete.
        sheet.findViewById<CompoundButton>(R.id.checkBoxForever).isChecked = true
        sheet.findViewById<View>(R.id.delete).performClick()
        AppRobot.idle(2000)
        assertTrue(!java.io.File(AppRobot.storageRoot, "Music/a.mp3").exists())
    }

    /** Job 5: a track's menu trashes it (its row leaves the list), hides it in the safe folder and copies or moves it; the selection's More sheet favourites one. */
    @Test
    fun trackMenuTrashesHidesCopiesMovesAndFavourites() {
        // A PIN and lock type are saved before launch, so they are already stored when moveToLock
        // runs.
        AppRobot.context.getLockPrefs().apply { savePin("1234"); saveLockType(2) }
        val main = AppRobot.launch().get()
        val rows = tab(main, audioScreen(main), 0, "TracksFragment")
        val tracks = main.supportFragmentManager.fragments.first { it is TracksFragment } as TracksFragment
        val a = java.io.File(AppRobot.storageRoot, "Music/a.mp3")
        // Delete without ticking forever must remove a.mp3 from disk, record its path as the only
        // trash row's oldPath, and drop the list to 2 rows.
        trackMenu(main, 0, R.id.delete)
        (tracks.childFragmentManager.findFragmentByTag("delete_dialog") as DialogFragment).requireView().findViewById<View>(R.id.delete).performClick()
        AudioSteps.idleScanning()
        assertTrue(!a.exists())
        assertEquals(listOf(a.path), TrashSteps.trashRows().map { it.oldPath })
        assertEquals(2, rows.adapter!!.itemCount)

        // Row 0's path is read before moveToLock removes it, because it must become the only
        // safe-folder row's oldPath.
        val hidden = tracks.audioList[0].path
        trackMenu(main, 0, R.id.moveToLock)
        AudioSteps.confirmScanning()
        assertEquals(listOf(hidden), TrashSteps.safeRows().map { it.oldPath })
        assertEquals(1, rows.adapter!!.itemCount)
        // c is the path of the one row left. The favourite, copy and move checks all expect
        // exactly this path.
        val c = tracks.audioList[0].path

        // The target lambda long-clicks the row and then returns it, so tap also gives the row a
        // normal click. Afterwards txtMore opens the selection's More sheet.
        tap(rows, 0) { it.also { v -> v.performLongClick() } }
        tracks.requireView().findViewById<View>(R.id.txtMore).performClick()
        AppRobot.idle()
        (tracks.childFragmentManager.fragments.last() as DialogFragment).requireView().findViewById<View>(R.id.favorite).performClick()
        AppRobot.idle(2000)
        // The favourites are read through runBlocking from FileViewModel's localDataSource, taken
        // from Koin.
        val favs = kotlinx.coroutines.runBlocking { org.koin.java.KoinJavaComponent.get<com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel>(com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel::class.java).localDataSource.getFavoritePaths() }
        assertEquals(listOf(c), favs)

        // SessionViewModel from Koin holds the pending operation and items after internal storage
        // is picked. Each pass checks the operation string and item c, then goes back before the
        // next pass.
        val session = org.koin.java.KoinJavaComponent.get<app.viewmodel2.SessionViewModel>(app.viewmodel2.SessionViewModel::class.java)
        for ((item, op) in listOf(R.id.copy to "local_storage_copy", R.id.move to "local_storage_move")) {
            trackMenu(main, 0, item)
            (tracks.childFragmentManager.findFragmentByTag("copy_move_dialog") as DialogFragment).requireView().findViewById<View>(R.id.internalStorage).performClick()
            AppRobot.idle()
            assertEquals(R.id.deviceStoragesFragment, AppRobot.navController(main).currentDestination!!.id)
            assertEquals(op, session.operation)
            assertEquals(listOf(c), session.localItems.map { (it as app.model2.MediaFileItem).path })
            main.onBackPressedDispatcher.onBackPressed()
            AppRobot.idle()
        }
    }

    /** Job 7: the notification's play/pause, next and close actions reach the service. */
    @Test
    fun notificationActionsActOnTheService() {
        val (service, _) = play(AppRobot.launch().get(), 0)
        // Each notification action's PendingIntent is turned back into its saved intent and passed
        // straight to onStartCommand with startId 1.
        val actions = shadowOf(service).lastForegroundNotification.actions
        fun send(i: Int) = service.onStartCommand(shadowOf(actions[i].actionIntent).savedIntent, 0, 1)
        send(1)
        assertTrue(!service.isPlaying())
        // Starting from position 0, next must move to position 1. The close action must make the
        // service stop itself.
        send(2)
        assertEquals(1, service.position)
        send(3)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** Job 6: an audio file opened from another app plays in the player. */
    @Test
    fun audioFromAnotherAppPlaysInThePlayer() {
        // All-files access is granted before the splash activity receives a VIEW intent with a
        // file URI.
        AudioSteps.grantAllFilesAccess()
        val file = java.io.File(AppRobot.storageRoot, "Rock/c.mp3")
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/mpeg")
        val splash = Robolectric.buildActivity(SplashAudioActivity::class.java, view).setup().get()
        // The longer idle lets the splash activity start SimplePlayerActivity before its intent is
        // read.
        AppRobot.idle(3000)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(SimplePlayerActivity::class.java.name, next.component!!.className)
        val service = AudioSteps.serveMusicService()
        Robolectric.buildActivity(SimplePlayerActivity::class.java, next).setup()
        AppRobot.idle()
        // The queue must hold only the opened file, matched by its absolute path in data.
        assertEquals(listOf(file.absolutePath), service.playingQueue.map { it.data })
        assertTrue(service.isPlaying())
    }
}
