/*
 * Sends every logging helper down one of two paths. Named events go through logAnalyticsEvent to
 * Firebase Analytics, and caught errors go to Logcat under one tag. The Context, Fragment and
 * static forms only forward, so the name cleaning and fallback in logAnalyticsEvent apply to all
 * of them.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.google.firebase.analytics.FirebaseAnalytics

private const val TAG = "FileManager"

/**
 * Logs one analytics event (screens shown, buttons pressed, ad requests). Firebase event names
 * may hold letters, digits and underscores only, so other characters become underscores.
 */
fun logAnalyticsEvent(name: String) {
    val context = AppClass.instance
    // Example: " Open Folder!" trims to "Open Folder!" and becomes "Open_Folder_"; anything past
    // 40 characters is cut off.
    val eventName = name.trim().replace(Regex("[^A-Za-z0-9_]"), "_").take(40)
    if (context != null && eventName.isNotEmpty()) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, null)
    } else {
        // Reached when the app instance is not set yet, or when the cleaned name is empty (blank
        // input); the raw name goes to Logcat.
        Log.d(TAG, "event: $name")
    }
}

fun Context.logEvent(name: String) = logAnalyticsEvent(name)

fun Fragment.logEvent(name: String) = logAnalyticsEvent(name)

fun Context.logMessage(msg: String) = logAnalyticsEvent(msg)

@JvmName("logMessageOf")
fun logMessage(context: Context, msg: String) = context.logMessage(msg)

fun Context.logShowEvent(name: String) = logAnalyticsEvent(name)

/** Records a caught error in the log (the app reports no crashes to a server). */
fun Context.logError(e: Throwable) {
    // The message starts with the receiver's class name, so a call from an activity named
    // MainActivity logs "MainActivity: " followed by the error text.
    Log.e(TAG, "${javaClass.simpleName}: ${e.message}", e)
}

fun Context.logException(e: Throwable) = logError(e)

/** Records a caught error with the place it was caught. */
fun logError(tag: String, e: Throwable) {
    Log.e(TAG, tag, e)
}
