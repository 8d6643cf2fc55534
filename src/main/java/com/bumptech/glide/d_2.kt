/*
 * Gathers one-line static forwarders for view visibility, lifecycle coroutines, analytics, error
 * logging, permission checks, colours, the keyboard and a few media3 utilities behind one object.
 * Every member is @JvmStatic and hands its arguments straight to a single call, so Java callers
 * reach them without an instance. No member keeps state and no call order matters. Only the two
 * time formatters have logic of their own: D prints short offsets itself and passes anything of a
 * minute or more to C, so both share one hour and minute layout.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.BundleCollectionUtil
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TraceUtil
import androidx.media3.extractor.ts.TsUtil
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.goneIf
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hide
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logAnalyticsEvent
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.show
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showKeyboard
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.visibleIf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs

/**
 * The app's view, lifecycle, logging and formatting helpers (a code shrinker moved them into
 * glide's package under this name); the few members media3's code calls are its own helpers.
 */
object d_2 {

    /** The view with [id] inside [root] (or [root] itself), or null; view bindings look views up with it. */
    @JvmStatic
    fun z(id: Int, root: View): View? = root.findViewById(id)

    /** Hides the view (GONE). */
    @JvmStatic
    fun b(view: View) = view.hide()

    /** Shows the view. */
    @JvmStatic
    fun d(view: View) = view.show()

    /** Shows the view when [visible] is true, else hides it (GONE). */
    @JvmStatic
    fun e(view: View, visible: Boolean) = view.visibleIf(visible)

    /** Hides the view (GONE) when [gone] is true, else shows it. */
    @JvmStatic
    fun c(view: View, gone: Boolean) = view.goneIf(gone)

    /** The owner's lifecycle coroutine scope. */
    @JvmStatic
    fun I(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** Starts [block] in [scope]. */
    @JvmStatic
    fun M(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** Logs an analytics event (a screen shown, a button pressed). */
    @JvmStatic
    fun R(name: String) = logAnalyticsEvent(name)

    /** Logs a caught exception with where it was caught. */
    @JvmStatic
    fun c0(tag: String, e: Throwable) {
        // Every caught exception is logged at error level under the single tag FileManager. The
        // caller's tag becomes the message text, and the throwable's stack trace is printed with
        // it.
        Log.e("FileManager", tag, e)
    }

    /** Starts a service that will put itself in the foreground. */
    @JvmStatic
    fun m0(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)

    /** Whether to explain why the app asks for [permission] (the user refused it before). */
    @JvmStatic
    fun j0(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /** The colour [colorRes] as a state list, for tints. */
    @JvmStatic
    fun G(context: Context, colorRes: Int): ColorStateList =
        ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))

    /** Focuses the field and opens the keyboard. */
    @JvmStatic
    fun B(editText: EditText) = editText.showKeyboard()

    /** A playback position as "m:ss", or "h:mm:ss" from one hour. */
    @JvmStatic
    fun C(positionMs: Long): String {
        // Negative positions are clamped to zero first, so a negative value prints 0:00. Integer
        // division drops the milliseconds rather than rounding them, so 59_999 ms shows 0:59.
        val totalSeconds = positionMs.coerceAtLeast(0L) / 1000
        val hours = totalSeconds / 3600
        // Minutes come from what is left after whole hours. For example, 3_725_000 ms gives 3725
        // s, which is 1 h, 2 min and 5 s, and prints 1:02:05.
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        // Locale.US keeps ASCII digits whatever the device language. Minutes are zero-padded only
        // when an hour field comes before them, so 65_000 ms prints 1:05 rather than 01:05.
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%d:%02d", minutes, seconds)
    }

    /** A seek offset with its sign: "+5s", "-12s", or "+1:05" from one minute. */
    @JvmStatic
    fun D(offsetMs: Long): String {
        // Zero counts as positive and gets a plus sign, so 0 ms prints +0s.
        val sign = if (offsetMs < 0) "-" else "+"
        // The sign is removed before formatting because C would clamp a negative value to zero;
        // -12_400 ms becomes 12 s here.
        val seconds = abs(offsetMs) / 1000
        // Under a minute only whole seconds are printed, so -12_400 gives -12s. From 60 s on, the
        // seconds are turned back into milliseconds for C, so 65_000 gives +1:05 and 3_600_000
        // gives +1:00:00.
        return if (seconds < 60) "$sign${seconds}s" else "$sign${C(seconds * 1000)}"
    }

    /** [dp] density-independent pixels in pixels. */
    @JvmStatic
    fun w(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Turns bundles back into objects with [fromBundle] (media3's bundle list helper). */
    @JvmStatic
    fun <T : Any> E(fromBundle: com.google.common.base.Function<Bundle, T>, bundles: List<Bundle>): List<T> =
        BundleCollectionUtil.fromBundleList(fromBundle, bundles)

    /** The PCR of a transport stream packet, or C.TIME_UNSET (media3's TsUtil). */
    @JvmStatic
    fun Y(startOfPacket: Int, pcrPid: Int, packet: ParsableByteArray): Long =
        TsUtil.readPcrFromPacket(packet, startOfPacket, pcrPid)

    /** Opens a named trace section. */
    @JvmStatic
    fun f(sectionName: String) = TraceUtil.beginSection(sectionName)

    /** Closes the last trace section. */
    @JvmStatic
    fun x() = TraceUtil.endSection()
}
