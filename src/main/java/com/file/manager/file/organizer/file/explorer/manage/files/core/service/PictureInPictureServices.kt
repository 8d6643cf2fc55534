package com.file.manager.file.organizer.file.explorer.manage.files.core.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import app.broadcast.MultiActionReceiver
import app.pip.PipPlayer
import c0.w_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import playback.PlaybackListener

/**
 * Foreground service that hosts the picture-in-picture player and keeps notification 800 on screen
 * while it runs.
 */
class PictureInPictureServices : Service(), PlaybackListener {
    private val channelId = "VideoPlayerChannel"
    private lateinit var picInPicWindowManager: PipPlayer
    private lateinit var notificationManager: NotificationManager

    init {
        MultiActionReceiver(9, this)
    }
    override fun onBind(intent: Intent): IBinder? = null


    override fun onCreate() {
        super.onCreate()
        picInPicWindowManager = PipPlayer(this)
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel must exist before showNotification builds a notification with channelId on
        // Android O and later.
        createNotifcationChannel()
        showNotification(false)
    }

    private fun createNotifcationChannel() {
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            // Low importance, no vibration, no lights and no sound keep the ongoing notification
            // silent.
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW)
            channel.vibrationPattern = longArrayOf()  //  Empty pattern
            channel.enableLights(false)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }

    }

    private lateinit var notification: w_2


    /**
     * Pass true to update the posted notification in place; false promotes the service to the
     * foreground.
     */
    fun showNotification(isBackground: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = w_2(this, channelId)
        }
        else {
            notification = w_2(this, null)
        }
        notification.e = w_2.b("Pop-up-Play")
        notification.f = w_2.b("Picture in picture mode")
        try {
            notification.v.icon = R.mipmap.ic_launcher

        } catch (e: Exception) {
            e.printStackTrace()
            notification.v.icon = R.mipmap.ic_launcher
        }

        notification.i = 2
        notification.p = Color.BLACK

        if (isBackground) {
            // Same id 800 as startForeground, so this replaces the existing notification rather
            // than adding another.
            notificationManager.notify(800, notification.a())
        }
        else {
            startForeground(800, notification.a())
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        picInPicWindowManager.clean()
        stopForeground(true)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Throws if the system restarts the service with a null intent; START_NOT_STICKY below
        // keeps it from being restarted that way.
        picInPicWindowManager.setup(intent!!)
        picInPicWindowManager.sessionCallback = this
        return START_NOT_STICKY
    }

}
