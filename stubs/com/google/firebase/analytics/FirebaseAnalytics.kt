/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served).
 * The app logs its screen and button events through it (com.bumptech.glide.d_2.R and the
 * core.extensions log helpers). No server is called: each event is written to the log and kept,
 * in order, in [loggedEvents] for the running process.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** Records one event; [params] may be null. */
    fun logEvent(name: String, params: Bundle?) {
        // Keeps every name as given, with no check, where Firebase Analytics drops events whose
        // names are invalid or reserved.
        synchronized(events) { events.add(name) }
        Log.d(TAG, if (params == null) name else "$name $params")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()
        private val events = ArrayList<String>()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        /** The names of the events logged so far, oldest first. */
        @JvmStatic
        val loggedEvents: List<String>
            get() = synchronized(events) { ArrayList(events) }
    }
}
