/*
 * Runs a foreground service that hosts a picture-in-picture video player window. onCreate builds
 * the player, goes foreground and registers a receiver for the PLAY, PREVIOUS, NEXT and CLOSE
 * broadcasts. Each start command passes its intent to the player and gives the player a reference
 * back to this service. onDestroy cleans up the player, removes the notification and unregisters
 * the receiver once.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.broadcast.MultiActionReceiver
import app.pip.PipPlayer
import com.file.manager.file.organizer.file.explorer.manage.files.R

class PictureInPictureServices : Service() {
    /**
     * Serves as both the channel id and its visible name.
     */
    private val channelId = "VideoPlayerChannel"
    lateinit var picInPicWindowManager: PipPlayer
    private lateinit var notificationManager: NotificationManager
    private val controlsReceiver: MultiActionReceiver
    private var receiverRegistered = false

    init {
        controlsReceiver = MultiActionReceiver(9, this)
    }
    override fun onBind(intent: Intent): IBinder? = null


    override fun onCreate() {
        super.onCreate()
        picInPicWindowManager = PipPlayer(this)
        // Must be set before the next two calls, which both use it.
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        createNotifcationChannel()
        // Passing false calls startForeground; on Android 8+ that needs the channel created just
        // above.
        showNotification(false)
        // The pop-up's buttons reach the player through these broadcasts.
        val filter = IntentFilter().apply {
            addAction("PLAY")
            addAction("PREVIOUS")
            addAction("NEXT")
            addAction("CLOSE")
        }
        // Because the receiver is not exported, only broadcasts sent from within this app reach
        // the controls.
        ContextCompat.registerReceiver(this, controlsReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        receiverRegistered = true
    }

    private fun createNotifcationChannel() {
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW)
            channel.vibrationPattern = longArrayOf()  //  Empty pattern
            channel.enableLights(false)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }

    }

    private lateinit var notification: NotificationCompat.Builder


    /**
     * Rebuilds the notification on every call. Passing true only reposts it with notify, and
     * passing false makes the service foreground. Both paths use id 800, so a later call replaces
     * the earlier notification.
     */
    fun showNotification(isBackground: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = NotificationCompat.Builder(this, channelId)
        }
        else {
            notification = NotificationCompat.Builder(this)
        }
        notification.setContentTitle("Pop-up-Play")
        notification.setContentText("Picture in picture mode")
        try {
            notification.setSmallIcon(R.mipmap.ic_launcher)

        } catch (e: Exception) {
            e.printStackTrace()
            notification.setSmallIcon(R.mipmap.ic_launcher)
        }

        // 2 is NotificationCompat.PRIORITY_MAX, which only counts below Android 8; from Android 8
        // on, the channel's low importance decides instead.
        notification.setPriority(2)
        notification.setColor(Color.BLACK)

        if (isBackground) {
            notificationManager.notify(800, notification.build())
        }
        else {
            startForeground(800, notification.build())
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        picInPicWindowManager.clean()
        stopForeground(true)
        // The receiver's CLOSE calls this directly, so the receiver is released once and the
        // service then stops itself.
        if (receiverRegistered) {
            unregisterReceiver(controlsReceiver)
            receiverRegistered = false
        }
        stopSelf()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start command, so each new intent sets up the same player again.
        picInPicWindowManager.setup(intent!!)
        picInPicWindowManager.sessionCallback = this
        // The system will not recreate the service after killing it unless start requests are
        // pending.
        return START_NOT_STICKY
    }

}
