/*
 * Gathers many unrelated interface implementations into MiscHelper, whose instance methods mostly
 * return fixed values, pass inputs through or do nothing. The few real paths are codec creation,
 * bitmap allocation, JSON encoder registration and an OMID bridge call into a WebView. The
 * companion exposes one instance per role plus static helpers. The only state they share is the
 * navigator-name cache and the two certificate digests. createAdapter relies on the static
 * createCodec, and callOmidBridge hands its script to evaluateJs.
 */
package app.util.compat

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.text.Spannable
import android.text.TextUtils
import android.text.method.KeyListener
import android.util.Log
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebView
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.s0_2
import bitmap.BitmapRecycler
import cache.KeyUpdater
import client.ServiceClient
import com.google.android.gms.internal.ads.bc_2
import com.google.android.gms.internal.ads.bp0
import com.google.android.gms.internal.ads.c61
import com.google.android.gms.internal.ads.cn0
import com.google.android.gms.internal.ads.d6_2
import com.google.android.gms.internal.ads.i1_2
import com.google.android.gms.internal.ads.j6_2
import com.google.android.gms.internal.ads.j_2
import com.google.android.gms.internal.ads.l61
import com.google.android.gms.internal.ads.m_2
import com.google.android.gms.internal.ads.my
import com.google.android.gms.internal.ads.nl0
import com.google.android.gms.internal.ads.ra_2
import com.google.android.gms.internal.ads.sa_2
import com.google.android.gms.internal.ads.ta_2
import com.google.android.gms.internal.ads.ts0
import com.google.android.gms.internal.ads.vo
import com.google.android.gms.internal.ads.w0_2
import com.google.android.gms.internal.ads.zb_2
import com.google.android.gms.internal.ads.zzaqh
import com.google.android.gms.internal.ads.zzbcy
import com.google.android.gms.internal.auth.r1_2
import com.google.android.gms.internal.measurement.w5_2
import configurators.ComponentConfigurator
import decoder.InputBuffer
import encoding.EncoderRegistry
import futures.FailedFuture
import futures.ResultFuture
import hooks.ServiceHook
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.Arrays
import jsonencoding.JsonEncoderBuilder
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.NoOpLoader
import logging.AndroidClientInfo
import logging.AndroidClientInfoEncoder
import logging.AndroidClientInfoValue
import logging.BatchRequest
import logging.BatchRequestEncoder
import logging.BatchRequestValue
import logging.ClientInfo
import logging.ClientInfoEncoder
import logging.ClientInfoValue
import logging.LogEvent
import logging.LogEventEncoder
import logging.LogEventValue
import logging.LogRequest
import logging.LogRequestEncoder
import logging.LogRequestValue
import logging.NetworkInfo
import logging.NetworkInfoEncoder
import logging.NetworkInfoValue
import mediacodec.CodecAdapter
import mediacodec.CodecAdapterFactory
import mediacodec.CodecConfiguration
import mediacodec.SynchronousCodecAdapter
import menu.MenuCallback
import menu.MenuModel
import navigation.ArgumentType
import navigation.NavigatorName
import navigation.NavigatorRegistry
import navigation.PrimitiveArgumentType
import org.xmlpull.v1.XmlPullParserException
import playback.PlaybackHook
import resources.ResourceHook
import services.AdServices
import source.SampleReader
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory
import tasks.TaskContinuation
import tasks.TaskHandle
import work.PendingItem

/**
 * None of the constructors keep state, so every instance behaves the same; what a caller gets
 * depends only on the interface it uses.
 */
open class MiscHelper() : CodecAdapterFactory, SampleReader, PlaybackHook, MenuCallback, BitmapRecycler, i1_2, w0_2,
    ServiceHook, l61, nl0, TaskContinuation, ts0, OpenHelperFactory, KeyUpdater, ComponentConfigurator, ResourceHook,
    LoaderFactory {

    /**
     * The secondary constructors ignore their arguments and delegate to the empty primary
     * constructor.
     */
    constructor(i: Int) : this()

    constructor(value: Any?) : this()

    constructor(ints: IntArray?, animator: ValueAnimator?) : this()

    /**
     * Levels 4 and above always pass, and lower levels pass only when Log.isLoggable enables them
     * for the tag. So logVerbose (2) and logDebug (3) depend on the tag's configured level, while
     * logWarning (5) always writes.
     */
    fun isLoggable(i: Int): Boolean {
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i)
    }

    open fun logVerbose(str: String?) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null)
        }
    }

    open fun logDebug(str: String?) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null)
        }
    }

    open fun logWarning(str: String?, th: Exception?) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, th)
        }
    }

    /**
     * Registers each of six encoders under both its interface type and its Value type, 12
     * registrations in all, so either form encodes the same way. Throws ClassCastException if
     * config is not a JsonEncoderBuilder.
     */
    open fun registerComponents(config: EncoderRegistry) {
        val batchEncoder = BatchRequestEncoder.INSTANCE
        val builder = config as JsonEncoderBuilder
        builder.registerEncoder(BatchRequest::class.java, batchEncoder)
        builder.registerEncoder(BatchRequestValue::class.java, batchEncoder)
        val logRequestEncoder = LogRequestEncoder.INSTANCE
        builder.registerEncoder(LogRequest::class.java, logRequestEncoder)
        builder.registerEncoder(LogRequestValue::class.java, logRequestEncoder)
        val clientInfoEncoder = ClientInfoEncoder.INSTANCE
        builder.registerEncoder(ClientInfo::class.java, clientInfoEncoder)
        builder.registerEncoder(ClientInfoValue::class.java, clientInfoEncoder)
        val androidClientInfoEncoder = AndroidClientInfoEncoder.INSTANCE
        builder.registerEncoder(AndroidClientInfo::class.java, androidClientInfoEncoder)
        builder.registerEncoder(AndroidClientInfoValue::class.java, androidClientInfoEncoder)
        val logEventEncoder = LogEventEncoder.INSTANCE
        builder.registerEncoder(LogEvent::class.java, logEventEncoder)
        builder.registerEncoder(LogEventValue::class.java, logEventEncoder)
        val networkInfoEncoder = NetworkInfoEncoder.INSTANCE
        builder.registerEncoder(NetworkInfo::class.java, networkInfoEncoder)
        builder.registerEncoder(NetworkInfoValue::class.java, networkInfoEncoder)
    }

    /**
     * These hooks give neutral answers: scale 1.0, listeners and connections returned unchanged,
     * false for the checks, and empty setters.
     */
    open fun scaleFactor(f: Float, f2: Float): Float = 1.0f

    open fun setBufferSize(i: Int) { }

    open fun applyKeyListener(keyListener: KeyListener?): KeyListener? = keyListener

    open fun isEnabled(): Boolean = false

    open fun wrapInputConnection(inputConnection: InputConnection?, editorInfo: EditorInfo?): InputConnection? = inputConnection

    open fun shouldHandleSpannable(obj: Spannable?): Boolean = false

    /**
     * Only 7 maps to 6, and every other input, negatives included, maps to 3; for example 5 gives
     * 3.
     */
    open fun mapPriorityLevel(i: Int): Int {
        return if (i != 7) {
            3
        } else {
            6
        }
    }

    open fun setLevel(i: Int) { }

    open fun setFlag(z: Boolean) { }

    open fun setFlagSecondary(z: Boolean) { }

    open fun setFlagTertiary(z: Boolean) { }

    open fun refresh() { }

    override fun v() { }

    override fun w() { }

    override fun teardown() { }

    /**
     * Builds a guarded script so nothing runs when the page lacks omidBridge. With method "start"
     * and args ("abc", null, 5) the script is
     * if(window.omidBridge!==undefined){omidBridge.start("abc",null,5)}.
     */
    open fun callOmidBridge(webView: WebView?, method: String?, vararg args: Any?) {
        // With no WebView it returns before any script is built.
        if (webView == null) {
            bp0.a as Boolean
            return
        }

        val sb = StringBuilder(128)
        sb.append("if(window.omidBridge!==undefined){omidBridge.")
        sb.append(method)
        sb.append("(")

        for (obj in args) {
            if (obj == null) {
                sb.append("null")
            } else if (obj is String) {
                val str = obj.toString()
                // A string starting with { goes in verbatim as an object literal, and other
                // strings are wrapped in double quotes. Non-strings use their toString form.
                if (str.startsWith("{")) {
                    sb.append(str)
                } else {
                    sb.append('"')
                    sb.append(str)
                    sb.append('"')
                }
            } else {
                sb.append(obj)
            }
            sb.append(",")
        }

        // Drops the comma left after the last argument before closing the call and the guard
        // block.
        sb.setLength(sb.length - 1)
        sb.append(")}")

        val js = sb.toString()
        val handler = webView.getHandler()
        // Runs at once when the view has no handler or the caller is already on its looper.
        // Otherwise it posts an m_2 carrying the script, this helper and the view.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            evaluateJs(webView, js)
        } else {
            handler.post(m_2(9, js, this, webView))
        }
    }

    /**
     * Creates the codec by name, configures it with the format, surface and crypto from
     * configuration and flags 0, starts it and wraps it in SynchronousCodecAdapter. Each stage is
     * bracketed by a labelled d_2.f call and a d_2.x call.
     */
    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            com.bumptech.glide.d_2.f("configureCodec")
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            com.bumptech.glide.d_2.x()
            com.bumptech.glide.d_2.f("startCodec")
            codec.start()
            com.bumptech.glide.d_2.x()
            return SynchronousCodecAdapter(codec)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * A local interface found under the descriptor is returned as is; otherwise the binder is
     * wrapped in ra_2, and null yields null. A non-IBinder argument throws ClassCastException.
     */
    override fun h_3(o: Any?): Any? {
        sa_2.a
        val service: ta_2?
        if (o == null) {
            service = null
        } else {
            val localInterface = (o as IBinder).queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut")
            service = if (localInterface is ta_2) localInterface else ra_2(o)
        }
        return service
    }

    /**
     * Ignores both arguments and returns a new one-element array holding a fresh d6_2.
     */
    override fun o(uri: Uri?, map: Map<String, List<String>>?): Array<com.google.android.gms.internal.ads.t0_2> {
        return arrayOf<com.google.android.gms.internal.ads.t0_2>(d6_2())
    }

    /**
     * Copies the five configuration fields into a new c_2 on every call, with nothing cached.
     */
    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        return androidx.sqlite.db.framework.c_2(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

    override fun a_5(): Any? {
        return -1
    }

    /**
     * Throws ClassCastException unless listener is a vo; it passes the vo's own l0() result and 6
     * to u3.
     */
    override fun h(listener: Any?) {
        val proxy = listener as vo
        proxy.u3(proxy.l0(), 6)
    }

    /**
     * Nothing is pooled: put recycles the bitmap at once, so callers must not touch it afterwards.
     * get and getDirty always allocate a new bitmap.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Nothing is held, so there is no memory to clear or trim.
     */
    override fun clearMemory() { }

    override fun trimMemory(level: Int) { }

    override fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean) { }

    override fun onOpenSubMenu(menu: MenuModel?): Boolean {
        return false
    }

    override fun update(keyBytes: ByteArray?, value: Any?, digest: MessageDigest?) { }

    /**
     * Passes through whatever obtainResult returns or throws.
     */
    override fun then(handle: TaskHandle): Any? {
        return handle.obtainResult()
    }

    /**
     * As a sample reader it is always ready, never reports an error and returns 0 from skipData
     * for any position.
     */
    override fun isReady(): Boolean = true

    override fun maybeThrowError() { }

    override fun skipData(positionUs: Long): Int {
        return 0
    }

    // Always reports the end of the stream.
    override fun readData(holder: com.google.android.gms.internal.auth.k_2?, buffer: InputBuffer, flags: Int): Int {
        // Writes into the caller's buffer on every call, and never reads holder or flags.
        buffer.flags = 4
        return -4
    }

    override fun p(s: String?, s2: String?): String? {
        return null
    }

    /**
     * Always returns the shared NoOpLoader.INSTANCE without consulting the registry.
     */
    override fun build(registry: LoaderRegistry?): Loader {
        return NoOpLoader.INSTANCE
    }

    companion object {
        @JvmField
        val codecFactory: MiscHelper = MiscHelper()

        @JvmField
        val sampleReader: MiscHelper = MiscHelper()

        @JvmField
        val playbackHook: MiscHelper = MiscHelper()

        @JvmField
        val menuCallback: MiscHelper = MiscHelper()

        @JvmField
        val bitmapRecycler: MiscHelper = MiscHelper()

        @JvmField
        val keyUpdater: MiscHelper = MiscHelper()

        @JvmField
        val loaderFactory: MiscHelper = MiscHelper()

        @JvmField
        val openHelperFactory: MiscHelper = MiscHelper()

        // SHA-256 digests of the accepted signing certificates.
        @JvmField
        val releaseCertHash = byteArrayOf(61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106, -73, -64, -119, 107, -5, 79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74)

        /**
         * verifySignature checks this digest only when Build.TYPE is not "user".
         */
        @JvmField
        val debugCertHash = byteArrayOf(-110, -13, -34, 70, -83, 43, 97, 21, -44, 16, -54, -125, -28, -57, -125, -127, -7, 17, 102, -69, 116, -121, -79, 43, -13, 120, 58, 55, -29, -108, 95, 83)

        @JvmField
        val taskContinuation: MiscHelper = MiscHelper()

        @JvmField
        val serviceHook: MiscHelper = MiscHelper()

        @JvmField
        val resourceHook: MiscHelper = MiscHelper()

        @JvmField
        val componentConfigurator: MiscHelper = MiscHelper()

        @JvmField
        val logger: MiscHelper = MiscHelper()

        /**
         * MediaCodec.createByCodecName throws IOException when the named codec cannot be created;
         * the lookup is bracketed by d_2.f and d_2.x.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            val name = configuration.codecInfo.name
            com.bumptech.glide.d_2.f("createCodec:$name")
            val createByCodecName = MediaCodec.createByCodecName(name)
            com.bumptech.glide.d_2.x()
            return createByCodecName
        }

        /**
         * Forwards the event only when the activity is a LifecycleOwner backed by a
         * LifecycleRegistry; any other activity is silently left alone.
         */
        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Event) {
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        /**
         * Resolves a name once per class. A cache hit returns directly; a miss reads the
         * NavigatorName annotation, caches its value and returns it.
         */
        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            val map = NavigatorRegistry.annotationNames
            val obj = map.get(navigatorClass) as String?
            if (obj != null) {
                return obj
            }
            val annotation = navigatorClass.getAnnotation(NavigatorName::class.java)
            val nameValue = if (annotation != null) {
                annotation.value
            } else null
            // A missing annotation and an empty value both throw here, so no empty name is cached.
            // The later !! cannot fail because isNonEmpty already rejected null.
            if (!isNonEmpty(nameValue)) {
                throw IllegalArgumentException("No @Navigator.Name annotation found for ${navigatorClass.getSimpleName()}".toString())
            }
            map.put(navigatorClass, nameValue)
            return nameValue!!
        }

        /**
         * On API 29 and later an s0_2 is registered as activity lifecycle callbacks. A
         * ReportFragment is added under a fixed tag.
         */
        @JvmStatic
        fun injectReportFragment(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(s0_2())
            }
            val fragmentManager = activity.fragmentManager
            // The tag lookup stops a second fragment from being added. executePendingTransactions
            // commits the add now, so an immediate later call already finds it.
            if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                fragmentManager.beginTransaction()
                    .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                fragmentManager.executePendingTransactions()
            }
        }

        /**
         * Returns a FailedFuture with UnsupportedOperationException as soon as any item has a null
         * value, without calling b_2.d. Otherwise the whole list goes to b_2.d, even when empty.
         */
        @JvmStatic
        fun collectAll(list: List<PendingItem>): ResultFuture {
            for (item in list) {
                if (item.value == null) {
                    return FailedFuture(UnsupportedOperationException())
                }
            }
            return com.google.common.util.concurrent.b_2.d(list)
        }

        /**
         * Wires a j_2 connection and a bc_2 future into the cn0 callbacks and the my failure
         * listener, then creates and connects a zb_2 client. The future is returned uncompleted,
         * right after connect() is called.
         */
        @JvmStatic
        fun connectServiceClient(context: Context, config: zzbcy): bc_2 {
            val connection = j_2(context, 2)
            val future = bc_2(connection)
            val connectionCallbacks = cn0(6, connection, config, future)
            val failedListener = my(connection, future, 6)
            // Creating the client, storing it in connection.c and calling connect() all happen
            // under the lock on connection.i, so connection.c is already set when connect() runs.
            synchronized(connection.i) {
                val client: ServiceClient = zb_2(
                    connection.b as Context,
                    AdServices.instance.looperProvider.obtainLooper(),
                    connectionCallbacks,
                    failedListener,
                    0
                )
                connection.c = client
                client.connect()
                return future
            }
        }

        /**
         * Produces one j6_2 per key and value and drops null keys; for example {A: [1, 2], null:
         * [x]} gives (A, 1), (A, 2). map.size is only the initial capacity.
         */
        @JvmStatic
        fun toHeaderList(map: Map<String?, List<String>>): ArrayList<j6_2> {
            val list = ArrayList<j6_2>(map.size)
            for ((key, values) in map) {
                if (key != null) {
                    for (value in values) {
                        list.add(j6_2(key, value))
                    }
                }
            }
            return list
        }

        /**
         * Accepts the APK only when it has exactly one entry whose first certificate, hashed with
         * SHA-256 over its encoded form, matches releaseCertHash, or debugCertHash on non-user
         * builds.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun verifySignature(apkFile: File): Boolean {
            val absolutePath = apkFile.absolutePath
            // Every read failure, unchecked ones included, becomes a GeneralSecurityException.
            val certificates = try {
                c61.N(absolutePath)
            } catch (e: zzaqh) {
                throw GeneralSecurityException("Package is not signed", e)
            } catch (e2: IOException) {
                throw GeneralSecurityException("Failed to verify signatures", e2)
            } catch (e3: RuntimeException) {
                throw GeneralSecurityException("Failed to verify signatures", e3)
            }

            // Any count other than one fails, zero included.
            if (certificates.size != 1) {
                throw GeneralSecurityException("APK has more than one signature.")
            }

            val certificate = certificates[0][0]
            val instance = MessageDigest.getInstance("SHA-256")
            val encoded = certificate.encoded
            val hash = instance.digest(encoded)

            if (Arrays.equals(releaseCertHash, hash)) {
                return true
            }
            // On a user build a release mismatch is final.
            if ("user".equals(Build.TYPE)) {
                return false
            }
            return Arrays.equals(debugCertHash, hash)
        }

        /**
         * Standard UTF-8 validation over buffer[start, end). Because bytes are signed, -128..-65
         * are continuation bytes, -62..-33 start two-byte sequences, -32..-17 three-byte ones and
         * -16..-12 four-byte ones.
         */
        @JvmStatic
        fun isValidUtf8(start: Int, end: Int, buffer: ByteArray): Boolean {
            var i = start
            // Skips the leading ASCII run, so an empty or all-ASCII range returns true.
            while (i < end && buffer[i] >= 0) {
                i++
            }
            if (i >= end) {
                return true
            }
            while (i < end) {
                var i2 = i + 1
                val b = buffer[i]
                if (b < 0) {
                    // Leads below -62 are continuation bytes or the overlong 0xC0 and 0xC1. A lead
                    // in the last position has no room for its second byte.
                    if (b < -32) {
                        if (i2 >= end) {
                            return false
                        }
                        if (b < -62) {
                            return false
                        }
                        i = i2 + 1
                        // A byte above -65 is not a continuation byte.
                        if (buffer[i2] > -65) {
                            return false
                        }
                    } else if (b < -16) {
                        // With fewer than two bytes after the lead, the result comes from r1_2.a
                        // and is accepted only when it returns 0.
                        if (i2 >= end - 1) {
                            return r1_2.a(i2, end, buffer) == 0
                        }
                        val i3 = i2 + 1
                        val b2 = buffer[i2]
                        // 0xE0 (-32) needs a second byte of at least 0xA0 (-96) to avoid an
                        // overlong form. 0xED (-19) needs one below it to exclude surrogates.
                        if (b2 > -65 || ((b == -32 && b2 < -96) || (b == -19 && b2 >= -96))) {
                            return false
                        }
                        i = i3 + 1
                        if (buffer[i3] > -65) {
                            return false
                        }
                    } else if (i2 >= end - 2) {
                        // For a four-byte lead, fewer than three following bytes also defers to
                        // r1_2.a.
                        return r1_2.a(i2, end, buffer) == 0
                    } else {
                        val i4 = i2 + 1
                        val b3 = buffer[i2]
                        // For 0xF0 (-16) the shift gives 0, so 0x90 (-112) yields 0 (accepted) and
                        // 0x8F yields -1 (overlong). For 0xF4 the shift gives 0x40000000, so 0x90
                        // yields 1 (above U+10FFFF). Leads from 0xF5 up are always nonzero.
                        if (b3 > -65 || (((b.toInt() shl 28) + b3) + 112) shr 30 != 0) {
                            return false
                        }
                        val i5 = i4 + 1
                        if (buffer[i4] > -65) {
                            return false
                        }
                        i = i5 + 1
                        if (buffer[i5] > -65) {
                            return false
                        }
                    }
                    // After a multibyte sequence i already points past it; for ASCII, i2 is the
                    // next index.
                    i2 = i
                }
                i = i2
            }
            return true
        }

        /**
         * Identical to isValidUtf8 except that truncated tails are judged by w5_2.a.
         */
        @JvmStatic
        fun isValidUtf8Alt(start: Int, end: Int, buffer: ByteArray): Boolean {
            var i = start
            while (i < end && buffer[i] >= 0) {
                i++
            }
            if (i >= end) {
                return true
            }
            while (i < end) {
                var i2 = i + 1
                val b = buffer[i]
                if (b < 0) {
                    if (b < -32) {
                        if (i2 >= end) {
                            return false
                        }
                        if (b < -62) {
                            return false
                        }
                        i = i2 + 1
                        if (buffer[i2] > -65) {
                            return false
                        }
                    } else if (b < -16) {
                        if (i2 >= end - 1) {
                            return w5_2.a(i2, end, buffer) == 0
                        }
                        val i3 = i2 + 1
                        val b2 = buffer[i2]
                        if (b2 > -65 || ((b == -32 && b2 < -96) || (b == -19 && b2 >= -96))) {
                            return false
                        }
                        i = i3 + 1
                        if (buffer[i3] > -65) {
                            return false
                        }
                    } else if (i2 >= end - 2) {
                        return w5_2.a(i2, end, buffer) == 0
                    } else {
                        val i4 = i2 + 1
                        val b3 = buffer[i2]
                        if (b3 > -65 || (((b.toInt() shl 28) + b3) + 112) shr 30 != 0) {
                            return false
                        }
                        val i5 = i4 + 1
                        if (buffer[i4] > -65) {
                            return false
                        }
                        i = i5 + 1
                        if (buffer[i5] > -65) {
                            return false
                        }
                    }
                    i2 = i
                }
                i = i2
            }
            return true
        }

        /**
         * Does nothing for a null view or a null or empty script. If evaluateJavascript throws
         * IllegalStateException, the script is loaded as a javascript: URL instead.
         */
        @JvmStatic
        fun evaluateJs(webView: WebView?, str: String?) {
            if (webView == null || TextUtils.isEmpty(str)) {
                return
            }
            try {
                webView.evaluateJavascript(str, null)
            } catch (e: IllegalStateException) {
                webView.loadUrl("javascript: ${str}")
            }
        }

        /**
         * A null navType yields expectedNavType, and the identical instance passes. Any other
         * type, even an equal one, throws; for example argType "integer" meeting a float gives
         * "Type is integer but found float: " plus value.data.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun getValidatedNavType(
            value: TypedValue,
            navType: ArgumentType?,
            expectedNavType: PrimitiveArgumentType,
            argType: String?,
            foundType: String
        ): ArgumentType {
            return if (navType == null || navType === expectedNavType) {
                if (navType == null) expectedNavType else navType
            } else {
                throw XmlPullParserException("Type is " + argType + " but found " + foundType + ": " + value.data)
            }
        }

        /**
         * Null and the empty string give false; whitespace counts as non-empty.
         */
        @JvmStatic
        fun isNonEmpty(str: String?): Boolean {
            return (str != null) && (str.length > 0)
        }
    }
}
