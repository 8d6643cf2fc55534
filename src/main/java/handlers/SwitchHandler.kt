package handlers

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import android.util.JsonReader
import android.view.MenuItem
import androidx.appcompat.widget.b3_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.exoplayer.image.ImageDecoderException
import app.media.dispatch.JsonParser
import app.media.dispatch.JsonReportParser
import app.media.dispatch.TaggedAdapter
import audio.AudioEventHolder
import builders.RecordBuilder
import callbacks.Callback
import checks.Guards
import codec.DecoderInfo
import codec.DecoderRanker
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.evtavo.office.wp.scroll.WordScrollHandle
import completion.Completion
import completion.CompletionListener
import components.RegistrarProcessor
import drm.DrmEventListener
import drm.ReleaseHandle
import events.EventHandler
import exif.ExifReader
import extractor.ConstructorProvider
import extractor.ContainerExtractor
import hooks.Hook
import modules.ModuleBuilder
import persistence.EventStore
import persistence.StoreFunction
import playback.EventFlags
import playback.PlayerListener
import priority.PriorityMapping
import report.FileEntry
import report.TextEncoding
import source.SourceListener
import tasks.FailureListener
import transport.TransportContext
import util.DeviceInfo
import util.IterationDoneEvent
import util.ListenerEvent
import util.ValueConsumer
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class SwitchHandler(val kind: Int) : NodeHandler, FailureListener, b3_2,
    WordScrollHandle.ShowDialogInterface,
    RegistrarProcessor, StoreFunction, Callback, EventHandler,
    Hook, CompletionListener, JsonParser, ListenerEvent, IterationDoneEvent, ValueConsumer, ReleaseHandle, DecoderRanker, ConstructorProvider,
    SourceListener {

    constructor(label: String, owner: HandlerOwner, kind: Int) : this(kind)

    companion object {
        @JvmStatic
        @Throws(ImageDecoderException::class)
        fun decodeBitmap(length: Int, data: ByteArray): Bitmap {
            // Only the first length bytes are decoded, so data may be larger than the image.
            var bitmap = BitmapFactory.decodeByteArray(data, 0, length)
                ?: throw ImageDecoderException(
                    "Could not decode image data with BitmapFactory. (data.length = "
                            + data.size + ", input length = " + length + ")"
                )
            // EXIF is read from the same byte range as the bitmap, so rotation matches the decoded
            // pixels.
            val exif = try {
                ByteArrayInputStream(data, 0, length).use { stream -> ExifReader(stream) }
            } catch (e: IOException) {
                throw ImageDecoderException(e)
            }
            val rotation = exif.rotationDegrees()
            // A zero rotation keeps the decoded bitmap and skips the extra copy.
            if (rotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                // The rotated copy swaps width and height for 90 or 270 degrees.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            }
            return bitmap
        }
    }

    /**
     * The kind chosen at construction picks the branch; any kind besides 12, 13 and 14 expects an
     * AudioEventHolder.
     */
    override fun accept(value: Any) {
        when(kind){
            12->{
                (value as DrmEventListener).onLoaded()
            }
            13->{
                value as DrmEventListener
                value.onRemoved()
            }
            14->{
                value as DrmEventListener
                value.onRestored()
            }
            else->{
                val _this = value as AudioEventHolder
                _this.listener.dispatch()
            }
        }
    }

    override fun apply(value: Any): Any? {
        when(kind){
            8->{
                val database = value as SQLiteDatabase
                // Each distinct transport context that has at least one event becomes one row,
                // mapped by a handler of kind 12.
                return EventStore.withCursor(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ),
                    SwitchHandler(12)
                ) as List<*>
            }
            9->{
                val exception = value as Throwable
                throw SynchronizationException("Timed out while trying to open db.", exception)
            }
            10->{
                val cursor = value as Cursor
                var l: Long = 0L
                // An empty cursor yields 0 rather than null.
                if (cursor.moveToNext()) {
                    l = cursor.getLong(0)
                }
                return l
            }
            11->{
                val exception = value as Throwable
                throw SynchronizationException(
                    "Timed out while trying to acquire the lock.",
                    exception
                )
            }
            12->{
                val cursor = value as Cursor
                val arrayList = ArrayList<Any?>()
                // Column order follows the kind 8 query: 1 is backend_name, 2 is priority, 3 is
                // extras.
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    builder.setName(cursor.getString(1))
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // A null extras column leaves data null instead of decoding it.
                    builder.data = if (string == null) null else Base64.decode(string, 0)
                    arrayList.add(builder.build())
                }
                return arrayList
            }
            13->{
                val cursor = value as Cursor
                var z = true
                // A positive row count means true; zero or negative means false.
                if (cursor.getCount() <= 0) {
                    z = false
                }
                return z
            }
            14-> {
                val cursor = value as Cursor
                return cursor.moveToNext()
            }
            15 -> {
                val cursor = value as Cursor
                val arrayList = ArrayList<ByteArray>()
                // The total length is summed first so the result is allocated once; blobs of 3 and
                // 5 bytes give an 8-byte array.
                var limit = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    arrayList.add(blob)
                    limit += blob.size
                }
                val bArr = ByteArray(limit)
                var i = 0
                var i2 = 0
                // Blobs are copied back to back in cursor order with i2 as the write offset.
                while (i < arrayList.size) {
                    val bArr2 = arrayList[i]
                    System.arraycopy(bArr2, 0, bArr, i2, bArr2.size)
                    i2 += bArr2.size
                    i++
                }
                return bArr
            }
            else->{
                val cursor = value as Cursor
                // Unlike kind 10, an empty cursor yields null here.
                return if (cursor.moveToNext()) {
                    cursor.getLong(0)
                } else null
            }
        }
    }

    override fun parse(reader: JsonReader): Any {
        return when(kind){
            24->{
                JsonReportParser.parseItem(reader)
            }
            25->{
                var str: String? = null
                var bArr: ByteArray? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "filename" -> str = reader.nextString() ?: throw NullPointerException("Null filename")
                        "contents" -> bArr = Base64.decode(reader.nextString(), 2) ?: throw NullPointerException("Null contents")
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // Missing names are collected so one exception lists all of them, for example
                // "Missing required properties: filename contents".
                var str2 = ""
                if (str == null) {
                    str2 = " filename"
                }
                if (bArr == null) {
                    str2 = str2 + " contents"
                }
                if (!str2.isEmpty()) {
                    throw IllegalStateException("Missing required properties:" + str2)
                }
                // Both values were checked non-null just above, so these assertions cannot fail.
                return FileEntry(str!!, bArr!!)
            }
            26->{
                JsonReportParser.parseObject(reader)
            }
            27->{
                JsonReportParser.parseObject(reader)
            }
            28->{
                // Fields absent from the JSON are left unset on the builder; create decides how
                // that is handled.
                val builder = RecordBuilder(23)
                reader.beginObject()

                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "frames" -> builder.items = JsonReportParser.parseArray(reader, TaggedAdapter(0))
                        "name" -> builder.name = reader.nextString() ?: throw NullPointerException("Null name")
                        "importance" -> builder.data = reader.nextInt()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                return builder.create()
            }
            else->{
                val builder = ModuleBuilder(26)
                reader.beginObject()

                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> builder.name = reader.nextString() ?: throw NullPointerException("Null name")
                        "size" -> builder.size = reader.nextLong()
                        "uuid" -> {
                            // Base64 flag 2 is NO_WRAP, so the text carries no line breaks; the
                            // decoded bytes become the uuid string.
                            builder.uuid = String(
                                Base64.decode(reader.nextString(), 2),
                                charset = TextEncoding.CHARSET
                            )
                        }
                        "baseAddress" -> builder.baseAddress = reader.nextLong()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                return builder.build()
            }
        }
    }

    override fun rank(value: Any): Int {
        when(kind){
            17->{
                val decoderInfo = value as DecoderInfo
                val str = decoderInfo.name
                // Software decoders from the platform rank above others; on API levels below 26
                // the named MTK raw decoder ranks below them all.
                return if(str.startsWith("OMX.google") || str.startsWith("c2.android")){
                    1
                }else{
                    if(DeviceInfo.sdkInt < 26 && decoderInfo.name=="OMX.MTK.AUDIO.DECODER.RAW"){
                        -1
                    }else{
                        0
                    }
                }
            }
            else->{
                val decoderInfo = value as DecoderInfo
                val str = decoderInfo.name
                // Only OMX.google names rank higher in this kind; c2.android gets no preference.
                return if(str.startsWith("OMX.google")){
                    1
                }else{
                    0
                }
            }
        }
    }

    /**
     * Both branches throw after the guard, so no value is ever returned.
     */
    override fun handle(
        scope: HandlerScope,
        value: HandlerValue,
        i: Int
    ): Any? {
        return when(kind){
            0->{
                Guards.requireValue(scope)
                // This path always fails.
                throw NullPointerException()
            }else->{
                Guards.requireValue(scope)
                throw NullPointerException()
            }
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Kind 22 loads the FLAC extractor only when its native library reports available, returning
     * null otherwise; any other kind loads the MIDI extractor.
     */
    fun newExtractorConstructor(): Constructor<*>? {
        return if(kind == 22){
            val loadClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable")
            // Only Boolean.TRUE counts as available; false or null gives null.
            if (java.lang.Boolean.TRUE == loadClass.invoke(null, *arrayOfNulls<Any>(0))) {
                Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor::class.java).getConstructor(Int::class.javaPrimitiveType)
            } else {
                null
            }
        }else{
            Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor::class.java).getConstructor()
        }
    }

    override fun invoke(value: Any) {
        when (kind) {
            // Kind 9 reports an error carrying a timeout cause; any other kind reports the first
            // frame.
            9->{
                (value as PlayerListener).onError(
                    ExoPlaybackException(2, ExoTimeoutException(1), 1003)
                )
            }
            else->{
                (value as PlayerListener).onFirstFrame()
            }
        }

    }

    /**
     * Kind 2 drops failures silently; other kinds print the stack trace.
     */
    override fun onFailure(exception: Exception) {
        when (kind) {
            2->{
            }
            else->{
                exception.printStackTrace()
            }
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Returns true only for the PDF more button, leaving other items unhandled.
        return menuItem.itemId == R.id.btnPDFMore
    }


    override fun run() {

    }

    override fun collect(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.getComponents()
    }

    override fun onEvent(event: Any, flags: EventFlags) {
    }

    override fun onComplete(it: Completion) {
    }

    override fun showDialog(showed: Boolean) {
    }

}
