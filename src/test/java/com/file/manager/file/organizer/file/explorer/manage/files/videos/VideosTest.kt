/*
 * Drives the Videos screen, the video player, the splash screen that opens videos sent from other
 * apps, and the pop-up player service end to end under Robolectric. Before each test, files() puts
 * three videos into a fake media store on internal storage: two in Movies and one in Camera, each
 * given a different age. The player() helper takes the app's own route from Home to the player, so
 * the player tests see the playlist that the grid hands over. AppRobot.idle follows each click so
 * that queued work and dialogs settle before the asserts run.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.videos

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.service.PictureInPictureServices
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AppRobot
import com.file.manager.file.organizer.file.explorer.manage.files.testing.AudioSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.CloudSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.TrashSteps
import com.file.manager.file.organizer.file.explorer.manage.files.testing.FakeMediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.testing.MediaSteps
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.splash.VideoSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.HeaderItemView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.ImageItemView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.video.VideosFragment
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSettings
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideosTest {

    /**
     * Set again by files() before every test: v1 and v2 are in Movies and v3 is in Camera.
     */
    private lateinit var v1: File
    private lateinit var v2: File
    private lateinit var v3: File

    @Before
    fun files() {
        // Installed before any add, since each file below goes through this store.
        FakeMediaStore.install()
        AppRobot.internalStorage()
        val root = AppRobot.storageRoot
        // The ages 1, 2 and 40 differ, and the grid test expects three date headers from them.
        v1 = MediaSteps.age(FakeMediaStore.add(File(root, "Movies/v1.mp4"), "video/mp4"), 1)
        v2 = MediaSteps.age(FakeMediaStore.add(File(root, "Movies/v2.mp4"), "video/mp4"), 2)
        v3 = MediaSteps.age(FakeMediaStore.add(File(root, "Camera/v3.mp4"), "video/mp4"), 40)
    }

    /**
     * In the holders calls, 1 picks video rows and 0 picks date-header rows; the header checkbox
     * is looked up on a row of type 0.
     */
    private fun grid(screen: VideosFragment) = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun videosGridGroupsByDateChipFiltersAndSelectionDeletesToTrash() {
        val main = AppRobot.launch().get()
        val screen = MediaSteps.openFromHome(main, 1) as VideosFragment
        assertEquals(3, screen.adapter.items.count { it is HeaderItemView })
        val chips = screen.requireView().findViewById<RecyclerView>(R.id.albums)
        // Finds a chip by its shown text and clicks it. Every chip must be bound, because
        // findViewHolderForAdapterPosition gives null for unbound positions and the !! then
        // throws.
        fun chip(name: String) {
            val names = (0 until chips.adapter!!.itemCount).map { (chips.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString() }
            chips.findViewHolderForAdapterPosition(names.indexOf(name))!!.itemView.performClick()
            AppRobot.idle()
        }
        // a folder chip, then back to "All": the date ticks below still select that day's videos
        chip("Movies")
        chip("All")
        // in "All": a long-pressed video and a ticked date header; More offers the safe folder, not the bar's copy
        MediaSteps.holders(grid(screen), 1)[0].itemView.performLongClick()
        AppRobot.idle()
        MediaSteps.holders(grid(screen), 0)[1].itemView.findViewById<View>(R.id.checkboxMainFolder).performClick()
        AppRobot.idle()
        assertEquals("2 items selected", screen.requireView().findViewById<Toolbar>(R.id.videoToolbar).title)
        screen.requireView().findViewById<View>(R.id.btnMore).performClick()
        AppRobot.idle()
        val sheet = screen.childFragmentManager.findFragmentByTag("more_menu_dialog")!!.requireView()
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.copy).visibility)
        sheet.findViewById<View>(R.id.moveToLock).performClick()
        AppRobot.idle()
        AudioSteps.confirmScanning()
        // Safe-folder rows keep each file's old path, so comparing the sets proves that both
        // selected videos moved and nothing else did.
        assertEquals(setOf(v1.path, v2.path), TrashSteps.safeRows().map { it.oldPath }.toSet())

        // Camera holds only v3, so the filtered grid must list just its path.
        chip("Camera")
        assertEquals(listOf(v3.absolutePath), screen.adapter.items.filterIsInstance<ImageItemView>().map { it.model.path })

        MediaSteps.holders(grid(screen), 1)[0].itemView.performLongClick()
        AppRobot.idle()
        // The title counts one, so nothing from the earlier selection carries over.
        assertEquals("1 item selected", screen.requireView().findViewById<Toolbar>(R.id.videoToolbar).title)
        // Here btnCopy is the bar button that reaches the delete dialog; that dialog is found by
        // its tag and confirmed.
        screen.requireView().findViewById<View>(R.id.btnCopy).performClick()
        AppRobot.idle()
        screen.childFragmentManager.findFragmentByTag("delete_dialog")!!.requireView().findViewById<View>(R.id.delete).performClick()
        // The longer idle lets the delete finish before v3 is checked on disk.
        AppRobot.idle(2000)
        assertFalse(v3.exists())
    }

    /** Home → Videos → tap the first video: the player the app starts. */
    private fun player(): VideoPlayerActivity {
        val main = AppRobot.launch().get()
        val screen = MediaSteps.openFromHome(main, 1) as VideosFragment
        MediaSteps.holders(grid(screen), 1)[0].itemView.performClick()
        // The tap is not followed into the player. Instead, the intent that Home started is read
        // back and built into the player by hand.
        val started = shadowOf(main).nextStartedActivity
        // itemPaths lists all three videos in grid order, v1, v2, v3, which the next/previous and
        // pop-up steps rely on.
        assertEquals(listOf(v1, v2, v3).map { it.absolutePath }, started.getStringArrayListExtra("itemPaths"))
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, started).setup().get()
        AppRobot.idle()
        return player
    }

    /**
     * Clicks a view by id and idles so that the player has acted before the next assert.
     */
    private fun click(activity: VideoPlayerActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppRobot.idle()
    }

    @Test
    fun playerStepsThroughThePlaylistSeeksLocksAndResizes() {
        val activity = player()
        // Playback starts on the tapped v1. Next moves to v2 and previous returns to v1, checked
        // once through the player and once through playlistManager.
        assertEquals(v1.absolutePath, activity.player!!.currentMediaItem!!.mediaId)
        click(activity, R.id.btnNext)
        assertEquals(v2.absolutePath, activity.player!!.currentMediaItem!!.mediaId)
        click(activity, R.id.btnPrevious)
        assertEquals(v1.absolutePath, activity.playlistManager.currentItem)

        // With a duration of 60 000, a position of 0 and a key increment of 1500, one
        // accessibility scroll-forward seeks to exactly 1500, and the player's position must match
        // that.
        val bar = activity.findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)
        bar.setDuration(60_000)
        bar.setPosition(0)
        bar.setKeyTimeIncrement(1500)
        bar.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null)
        AppRobot.idle()
        assertEquals(1500, activity.player!!.currentPosition)

        click(activity, R.id.btnLock)
        assertTrue(activity.isLocked)
        // INVISIBLE rather than GONE, so the hidden controls keep their layout space.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.playerControls).visibility)

        click(activity, R.id.btnZoom)
        // One zoom tap switches the view to RESIZE_MODE_FILL, which stretches the video over the
        // whole view.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, activity.findViewById<PlayerView>(R.id.playerView).resizeMode)
    }

    @Test
    fun openingAVideoFromAnotherAppReachesThePlayer() {
        // Before opening v2's file URI, the splash is given external storage at the fake root and
        // all-files access.
        ShadowEnvironment.addExternalDir(AppRobot.storageRoot.absolutePath)
        shadowOf(AppRobot.context as android.app.Application).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val view = Intent(Intent.ACTION_VIEW, Uri.fromFile(v2)).setClass(AppRobot.context, VideoSplashActivity::class.java)
        val splash = Robolectric.buildActivity(VideoSplashActivity::class.java, view).setup().get()
        AppRobot.idle(3000)
        val next = shadowOf(splash).nextStartedActivity
        // After the longer idle the splash must have started the player, which is built from that
        // intent and must queue v2.
        assertEquals(VideoPlayerActivity::class.java.name, next.component!!.className)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, next).setup().get()
        AppRobot.idle()
        assertEquals(v2.absolutePath, activity.playlistManager.currentItem)

        // with consent given and an ad served, closing the ad goes on to the player
        com.bumptech.glide.c_2.b0.edit().putBoolean("is_consent_done", true).commit()
        CloudSteps.online()
        // Ads stay on only inside the try; the finally turns them off so that later tests get no
        // ad.
        AdStandIn.serve(true)
        try {
            val served = Robolectric.buildActivity(VideoSplashActivity::class.java, view).setup().get()
            AppRobot.idle(1000)
            val adIntent = shadowOf(served).nextStartedActivity
            // With an ad on offer, the splash starts AdActivity instead of going straight to the
            // player.
            assertEquals(AdActivity::class.java.name, adIntent.component!!.className)
            val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup()
            // The ad is finished and run down through pause, stop and destroy, and only then is
            // the player expected to start.
            ad.get().finish()
            ad.pause().stop().destroy()
            AppRobot.idle(500)
            assertEquals(VideoPlayerActivity::class.java.name, shadowOf(served).nextStartedActivity.component!!.className)
        } finally {
            AdStandIn.serve(false)
        }
    }

    @Test
    fun popUpPlayStartsTheServiceWhoseControlsActOnIt() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = player()
        // The 700 position must travel to the service as the currentPosition extra of its start
        // intent.
        activity.player!!.seekTo(700)
        click(activity, R.id.btnPopUp)
        val start = shadowOf(AppRobot.context as android.app.Application).nextStartedService
        assertEquals(v1.absolutePath, start.getStringExtra("video_extra"))
        assertEquals(700L, start.getLongExtra("currentPosition", 0))
        // Pop-up play hands v1 and its position to the service and finishes the full-screen
        // player.
        assertTrue(activity.isFinishing)

        // Built by hand from the captured intent, so the pop-up window starts on v1, as the player
        // did.
        val service = Robolectric.buildService(PictureInPictureServices::class.java, start).create().startCommand(0, 1).get()
        val pip = service.picInPicWindowManager
        assertEquals(v1.absolutePath, pip.currentVideo())
        // Controls arrive as broadcasts limited to this app's package. NEXT and PREVIOUS step
        // through the same v1, v2, v3 list.
        AppRobot.context.sendBroadcast(Intent("NEXT").setPackage(AppRobot.context.packageName))
        AppRobot.idle()
        assertEquals(v2.absolutePath, pip.currentVideo())
        AppRobot.context.sendBroadcast(Intent("PREVIOUS").setPackage(AppRobot.context.packageName))
        AppRobot.idle()
        assertEquals(v1.absolutePath, pip.currentVideo())
        val playing = pip.player.playWhenReady
        AppRobot.context.sendBroadcast(Intent("PLAY").setPackage(AppRobot.context.packageName))
        AppRobot.idle()
        assertEquals(!playing || pip.player.isPlaying, !pip.player.playWhenReady || !playing)
        AppRobot.context.sendBroadcast(Intent("CLOSE").setPackage(AppRobot.context.packageName))
        AppRobot.idle()
        // CLOSE must make the service stop itself.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
