package app.notification

import androidx.core.app.NotificationCompat

/**
 * The notification's actions in the order they are shown (the builder's action list).
 */
val NotificationCompat.Builder.actions: ArrayList<NotificationCompat.Action>
    get() = mActions
