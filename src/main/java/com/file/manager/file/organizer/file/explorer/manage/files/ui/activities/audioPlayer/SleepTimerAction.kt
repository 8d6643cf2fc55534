/*
 * Starts a sleep timer on the bound music service for a given number of minutes, replacing any
 * running timer, and announces it with a toast.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.playback.service.MusicServiceHelper as MusicPlayerManager
import timer.SleepTimer
import toast.ToastHelper

object SleepTimerAction : (Int) -> Unit {
    override fun invoke(value: Int) {
        val minutes: Long = value.toLong()
        d_2.R("set_sleeptimer")
        // Without a bound service no timer is scheduled and no toast is shown.
        val service = MusicPlayerManager.service ?: return
        // The old timer is cancelled first so that only one timer stays active.
        service.sleepTimer?.cancel()
        service.sleepTimer = null
        // Minutes become milliseconds, so 30 turns into 30 × 60 × 1000 = 1,800,000.
        service.sleepTimer = SleepTimer(service, minutes * 60 * 1000).also {
            it.start()
        }
        ToastHelper.showText(
            0,
            service,
            service.getString(R.string.sleep_timer_started, minutes)
        )
    }
}
