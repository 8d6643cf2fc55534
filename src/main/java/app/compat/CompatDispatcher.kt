package app.compat

import actions.ViewAction
import android.content.ClipDescription
import android.content.ContentResolver
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.x_2
import android.util.Base64
import android.util.JsonWriter
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.b3_2
import androidx.viewpager2.widget.ViewPager2
import appbar.ActionHandler
import appbar.ToolbarController
import binding.BottomNativeBinding
import cache.DiskCacheHolder
import clock.Clock
import com.bumptech.glide.load.data.g_2
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag
import com.google.android.gms.internal.ads.pq0
import com.google.android.gms.internal.auth.k_2
import common.EngineDependencies
import common.IndexedEntry
import app.crashlytics.support.ObjectHolder
import content.PlatformContentInfo
import digest.DigestWrapper
import engine.JobRegistry
import fonts.EntryInspector
import futures.ResultCallback
import inject.InstanceProvider
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import json.HashUtil
import json.JsonHelper
import json.JsonPayload
import loader.ByteConverter
import loader.ConvertingLoader
import loader.FetcherFactory
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import media.MediaLog
import media.MediaUtil
import menuhost.MenuItemHandler
import menus.MenuCallback
import menus.MenuModel
import paging.PageNavigator
import payload.Payload
import pool.ObjectFactory
import provider.ValueFactory
import schedule.ScheduleTable
import session.SessionCore
import session.SessionResult
import tasks.TaskUtils
import timing.TimedTask

// Shared implementation of many small callbacks; kind selects which behaviour applies to target.
class CompatDispatcher : ActionHandler, b3_2, MenuCallback, ObjectFactory, ResultCallback, EntryInspector, ViewAction,
    ByteConverter, LoaderFactory, FetcherFactory, g_2, ValueFactory, JsonPayload, pq0 {
    var kind: Int

    var target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(uri: Uri?, clipDescription: ClipDescription?, uri2: Uri?) : super() {
        kind = 9
        // API 25 and above wrap the three values in the platform content info; older releases get
        // the fallback built from the same three arguments.
        if (Build.VERSION.SDK_INT >= 25) {
            target = PlatformContentInfo(uri, clipDescription, uri2)
        } else {
            target = android.support.v4.media.session.k_2(uri, clipDescription, uri2, 5)
        }
    }

    constructor(payload: Payload?) {
        kind = 11
        target = payload
    }

    constructor(contextWrapper: ContextWrapper) {
        kind = 25
        target = contextWrapper
    }

    /**
     * This no-argument form keeps kind 0 and holds an empty HashSet as target.
     */
    constructor() {
        kind = 0
        target = HashSet<Any>()
    }

    override fun accept(obj: Any?) {
        when (kind) {
            12 -> {
                (target as BottomNativeBinding).javaClass
                throw NullPointerException()
            }
            else -> {
                val result = obj as SessionResult?
                TaskUtils.deliver((target as SessionCore).state, result)
                MediaUtil.dispatch((target as SessionCore).state)
            }
        }
    }

    override fun createLoader(registry: LoaderRegistry): Loader {
        return ConvertingLoader(this)
    }

    override fun dispatchMenuItem(menu: MenuModel, menuItem: MenuItem): Boolean {
        val mode = kind
        val z = false
        when (mode) {
            4 -> {
                val r0 = (target as ActionMenuView).r0
                if (r0 != null) {
                    val delegate = r0 as x_2
                    // Registered handlers are asked first, and the first one that returns true
                    // stops the loop; the toolbar's click listener is used only when none handled
                    // the item.
                    val iterator = (delegate.b as Toolbar).x0.b.iterator()
                    var handled = false
                    while (iterator.hasNext()) {
                        if ((iterator.next() as MenuItemHandler).handleItem(menuItem)) {
                            handled = true
                            break
                        }
                    }
                    val clicked: Boolean
                    if (handled) {
                        clicked = true
                    } else {
                        val z0 = (delegate.b as Toolbar).z0
                        clicked = if (z0 != null) z0.onMenuItemClick(menuItem) else false
                    }
                    if (clicked) {
                        return true
                    }
                }
                return false
            }
            else -> {
                val callback = (target as Toolbar).F0
                // A missing callback counts as not handled.
                if (callback == null || !callback.dispatchMenuItem(menu, menuItem)) {
                    return z
                }
                return true
            }
        }
    }

    override fun getIndex(obj: Any?): Int {
        return (obj as IndexedEntry).index
    }

    override fun onMenuChanged(menu: MenuModel) {
        when (kind) {
            4 -> {
                val m0 = (target as ActionMenuView).m0
                if (m0 != null) {
                    m0.onMenuChanged(menu)
                }
            }
            else -> {
                val k0 = (target as Toolbar).a.k0
                // Handlers get prepare only when k0 is null or its m() returns false; the callback
                // below is notified either way.
                if ((k0 == null) || (!k0.m())) {
                    for (handler in (target as Toolbar).x0.b as CopyOnWriteArrayList<MenuItemHandler>) {
                        handler.prepare(menu)
                    }
                }
                val callback = (target as Toolbar).F0
                if (callback != null) {
                    callback.onMenuChanged(menu)
                    return
                }
            }
        }
    }

    override fun isFlagSet(obj: Any?): Boolean {
        return (obj as IndexedEntry).flag
    }

    override fun createDigest(): Any {
        when (kind) {
            20 -> {
                val deps = target as EngineDependencies
                return com.bumptech.glide.load.engine.a_2(
                    deps.jobRegistry as JobRegistry,
                    deps.diskCache as DiskCacheHolder
                )
            }
            else -> {
                return try {
                    // Every Java platform must provide SHA-256, so the checked exception is
                    // rethrown unchecked.
                    DigestWrapper(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    override fun d() {}

    override fun openFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    override fun a(): Any {
        ((target as ByteBuffer) as Buffer).position(0)
        return target as ByteBuffer
    }

    override fun openStream(bytes: ByteArray): Any {
        return ByteArrayInputStream(bytes)
    }

    override fun onNextPageClick(view: View): Boolean {
        val viewPager2 = view as ViewPager2
        val navigator = target as PageNavigator
        val nextItem: Int = viewPager2.getCurrentItem() + 1
        val viewPager = navigator.viewPager
        // The page changes only when i0 is set, yet the click always reports as consumed.
        if (viewPager.i0) {
            viewPager.c(nextItem, true)
        }
        return true
    }

    override fun f(code: Int, startTime: Long) {
        (target as TimedTask).reporter.reportSuccess(code, System.currentTimeMillis() - startTime)
    }

    override fun g(code: Int, startTime: Long, message: String?) {
        (target as TimedTask).reporter.reportFailure(code, System.currentTimeMillis() - startTime, null, null, message)
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return (target as ToolbarController).callback.onMenuItemSelected(0, menuItem)
    }

    @Throws(IOException::class)
    override fun writeJson(jsonWriter: JsonWriter) {
        val shared = JsonHelper.instance
        // Flag 0 is Base64.DEFAULT, which wraps output lines, so the encoded string differs from
        // unwrapped Base64 of the same bytes.
        jsonWriter.name("params").beginObject()
        val bytes = target as ByteArray
        val length = bytes.size
        val encodeToString = android.util.Base64.encodeToString(bytes, 0)
        // Bodies under 10000 bytes are sent inline; larger ones send only an MD5 of the Base64
        // text, and send nothing if hash returns null.
        if (length < 10000) {
            jsonWriter.name("body").value(encodeToString)
        } else {
            val digest: String? = HashUtil.hash(encodeToString, "MD5")
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest)
            }
        }
        // This is the raw byte count, not the length of the encoded string.
        jsonWriter.name("bodylength").value(length.toLong())
        jsonWriter.endObject()
    }

    override fun onPlaybackResumptionError(error: Throwable) {
        when (kind) {
            12 -> {
                (target as BottomNativeBinding).javaClass
                throw NullPointerException()
            }
            else -> {
                if (error is UnsupportedOperationException) {
                    MediaLog.warn(
                        "MSImplBase",
                        "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.",
                        error
                    )
                } else {
                    MediaLog.error(
                        "MSImplBase",
                        "Failure calling MediaSession.Callback.onPlaybackResumption(): " + error.message,
                        error
                    )
                }
                MediaUtil.dispatch((target as SessionCore).state)
            }
        }
    }

    override fun get(): Any {
        val clock = (target as InstanceProvider).get() as Clock?
        val builder = k_2(29)
        val priority: Priority = Priority.DEFAULT
        val objectHolder: ObjectHolder = ObjectHolder(3)
        val set = Collections.emptySet<Flag>()
        if (set == null) {
            throw NullPointerException("Null flags")
        }
        objectHolder.third = set
        // DEFAULT priority: first is 30000 ms (30 s), second is 86400000 ms (24 h), no flags.
        objectHolder.first = 30000L
        objectHolder.second = 86400000L
        (builder.c as MutableMap<Any?, Any?>).put(
            priority,
            objectHolder.buildSchedule()
        )
        val priority2: Priority = Priority.HIGHEST
        val objectHolder2: ObjectHolder = ObjectHolder(3)
        val set2 = Collections.emptySet<Flag>()
        if (set2 == null) {
            throw NullPointerException("Null flags")
        }
        objectHolder2.third = set2
        // HIGHEST priority uses 1000 ms (1 s) for first and the same 24 h for second.
        objectHolder2.first = 1000L
        objectHolder2.second = 86400000L
        (builder.c as MutableMap<Any?, Any?>).put(
            priority2,
            objectHolder2.buildSchedule()
        )
        val priority3: Priority = Priority.VERY_LOW
        val objectHolder3: ObjectHolder = ObjectHolder(3)
        val set3 = Collections.emptySet<Flag>()
        if (set3 == null) {
            throw NullPointerException("Null flags")
        }
        objectHolder3.third = set3
        // VERY_LOW priority uses 24 h for both, and it is the only entry that requires
        // DEVICE_IDLE.
        objectHolder3.first = 86400000L
        objectHolder3.second = 86400000L
        val flags = arrayOf(Flag.DEVICE_IDLE)
        val idleFlags = Collections.unmodifiableSet(
            HashSet<Flag>(Arrays.asList(*flags))
        )
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        objectHolder3.third = idleFlags
        (builder.c as MutableMap<Any?, Any?>).put(
            priority3,
            objectHolder3.buildSchedule()
        )
        builder.b = clock
        // The clock is stored before this check, so a null clock still reaches builder.b before
        // the throw.
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        } else if ((builder.c as MutableMap<Any?, Any?>).keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        } else {
            val configs = builder.c as MutableMap<Any?, Any?>
            // The builder gets a fresh map, so later puts on it cannot change the map already
            // given to the table.
            builder.c = HashMap<Any?, Any?>()
            return ScheduleTable(
                builder.b as Clock,
                configs
            )
        }
    }

    // Parses the held characters; digit runs longer than splitLen are built from halves.
    fun parseDecimal(splitLen: Int): BigDecimal {
        var length = (target as CharArray).size
        var exponentIndex = -1
        var pointIndex = -1
        var scale = 0
        var numberSigned = false
        var exponentSigned = false
        var start = 0
        var negative = false
        for (index in 0 until length) {
            when ((target as CharArray)[index]) {
                '+' -> {
                    if (exponentIndex < 0) {
                        if (numberSigned) {
                            throw NumberFormatException("Multiple signs in number")
                        }
                        start = index + 1
                        numberSigned = true
                    } else {
                        if (exponentSigned) {
                            throw NumberFormatException("Multiple signs in exponent")
                        }
                        exponentSigned = true
                    }
                }
                'E', 'e' -> {
                    if (exponentIndex >= 0) {
                        throw NumberFormatException("Multiple exponent markers")
                    }
                    exponentIndex = index
                }
                '-' -> {
                    if (exponentIndex < 0) {
                        if (numberSigned) {
                            throw NumberFormatException("Multiple signs in number")
                        }
                        start = index + 1
                        numberSigned = true
                        negative = true
                    } else {
                        if (exponentSigned) {
                            throw NumberFormatException("Multiple signs in exponent")
                        }
                        exponentSigned = true
                    }
                }
                '.' -> {
                    if (pointIndex >= 0) {
                        throw NumberFormatException("Multiple decimal points")
                    }
                    pointIndex = index
                }
                else -> {
                    // Counts only digits after the point and before any exponent marker; this
                    // count becomes the starting scale, so "1.50" gives scale 2 and keeps its
                    // trailing zero.
                    if (pointIndex >= 0 && exponentIndex == -1) {
                        scale++
                    }
                }
            }
        }
        val exponent: Int
        if (exponentIndex >= 0) {
            // The substring keeps its own sign, which parseInt accepts, so "1e-3" reads exponent
            // -3.
            exponent = Integer.parseInt(String(target as CharArray, exponentIndex + 1, length - exponentIndex - 1))
            val exponentLong = exponent.toLong()
            // Computed in long because scale minus an extreme exponent can pass the Int range; for
            // example, scale 1 with exponent Int.MIN_VALUE would wrap.
            val adjusted = scale - exponentLong
            if (adjusted > Int.MAX_VALUE.toLong() || adjusted < Int.MIN_VALUE.toLong()) {
                throw NumberFormatException(
                    "Scale out of range: " + adjusted + " while adjusting scale " + scale + " to exponent " + exponentLong
                )
            }
            scale = adjusted.toInt()
            // From here on length ends at the exponent marker, so the digit runs below never read
            // the exponent text.
            length = exponentIndex
        } else {
            exponent = 0
        }
        var decimal: BigDecimal
        if (pointIndex >= 0) {
            // Integer digits move right by the exponent, and fraction digits by the exponent less
            // their count. For "12.5e3": 12 moves 3 places to 12000, 5 moves 2 places to 500, and
            // the sum is 12500.
            val integerPart = toBigDecimalRec(start, pointIndex - start, exponent, splitLen)
            val fractionLength = length - pointIndex - 1
            decimal = integerPart.add(toBigDecimalRec(pointIndex + 1, fractionLength, exponent - fractionLength, splitLen))
        } else {
            decimal = toBigDecimalRec(start, length - start, exponent, splitLen)
        }
        // setScale does no rounding, so it only restores the digit count. In "12.5e3", scale 1
        // minus exponent 3 gives -2, so 12500 is held with unscaled value 125.
        if (scale != 0) {
            decimal = decimal.setScale(scale)
        }
        // The sign is applied last, because every digit run starts after the sign character.
        return if (negative) decimal.negate() else decimal
    }

    fun toBigDecimalRec(offset: Int, len: Int, shift: Int, splitLen: Int): BigDecimal {
        // Splitting keeps each BigDecimal(char[]) call to at most splitLen digits. The left half
        // moves right past the right half's digits: "123456" with splitLen 4 becomes 123 shifted
        // by 3, which is 123000, plus 456.
        if (len > splitLen) {
            val half = len / 2
            return toBigDecimalRec(offset, half, shift + len - half, splitLen)
                .add(toBigDecimalRec(offset + half, len - half, shift, splitLen))
        }
        // An empty run, as in ".5" or "5.", counts as zero instead of reaching the char-array
        // constructor.
        return if (len == 0) BigDecimal.ZERO else BigDecimal(target as CharArray, offset, len).movePointRight(shift)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: CompatDispatcher? = null

        @JvmStatic
        fun parseBigDecimal(chars: CharArray): BigDecimal {
            val length = chars.size
            try {
                // Short inputs use the BigDecimal constructor directly; only 500 chars or more
                // take the split path.
                if (length < 500) {
                    return BigDecimal(chars)
                }
                // splitLen is a tenth of the input, so 1000 chars split until runs are at most 100
                // digits.
                val obj = CompatDispatcher(
                    26,
                    chars
                ).parseDecimal(length / 10)
                return obj
            } catch (e: NumberFormatException) {
                val message: String = e.message ?: "Not a valid number representation"
                // The echoed value is capped at the first 1000 chars, with the full length
                // appended, so the exception message stays bounded.
                val sb: String = if (chars.size <= 1000) String(chars) else {
                    String(Arrays.copyOfRange(
                        chars,
                        0,
                        1000
                    )) + "(truncated, full length is " + chars.size + " chars)"
                }
                throw NumberFormatException("Value \"$sb\" can not be represented as `java.math.BigDecimal`, reason: $message")
            }
        }
    }
}
