/*
 * Gathers several callback roles into one class whose behaviour is chosen by the constructor's
 * kind value, with each method switching on kind. The kind is the only state the instance keeps,
 * and it never changes after construction. The cursor reader, decoder ranking, reflective
 * extractor lookup, player callbacks and failure handling all share it. The companion function is
 * separate: it decodes image bytes into a bitmap and rotates the bitmap upright according to its
 * EXIF orientation.
 */
package handlers

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.exifinterface.media.ExifInterface
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.exoplayer.image.ImageDecoderException
import codec.DecoderInfo
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.evtavo.office.wp.scroll.WordScrollHandle
import com.google.android.gms.tasks.OnFailureListener
import extractor.ContainerExtractor
import hooks.Hook
import persistence.StoreFunction
import playback.PlayerListener
import playback.onError
import playback.onFirstFrame
import util.DeviceInfo
import util.ListenerEvent
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class SwitchHandler(val kind: Int) : OnFailureListener, Toolbar.OnMenuItemClickListener,
    WordScrollHandle.ShowDialogInterface,
    StoreFunction, Hook, ListenerEvent {

    companion object {
        @JvmStatic
        @Throws(ImageDecoderException::class)
        fun decodeBitmap(length: Int, data: ByteArray): Bitmap {
            // BitmapFactory returns null for bytes it cannot decode, and that null becomes an
            // ImageDecoderException that reports both the array size and the length used.
            var bitmap = BitmapFactory.decodeByteArray(data, 0, length)
                ?: throw ImageDecoderException(
                    "Could not decode image data with BitmapFactory. (data.length = "
                            + data.size + ", input length = " + length + ")"
                )
            // The EXIF data is read from the same first length bytes, and an IOException is
            // wrapped so callers only have to handle ImageDecoderException.
            val exif = try {
                ByteArrayInputStream(data, 0, length).use { stream -> ExifInterface(stream) }
            } catch (e: IOException) {
                throw ImageDecoderException(e)
            }
            val rotation = exif.rotationDegrees
            // A rotation of 0 keeps the decoded bitmap as it is; a rotation of 90 turns a 640x480
            // bitmap into a new 480x640 one.
            if (rotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            }
            return bitmap
        }
    }

    /**
     * Reads a value from a cursor. The transport-context kinds (8, 9, 11 and 12) of the event store
     * this came with are not here: their library is not part of the app.
     */
    override fun apply(value: Any): Any? {
        // Every branch casts value to Cursor, so passing any other type throws ClassCastException.
        when(kind){
            10->{
                val cursor = value as Cursor
                // An empty cursor gives 0 here, while the default branch gives null for the same
                // case.
                var l: Long = 0L
                if (cursor.moveToNext()) {
                    l = cursor.getLong(0)
                }
                return l
            }
            13->{
                val cursor = value as Cursor
                var z = true
                // True only when the cursor has at least one row; the cursor position is left
                // unchanged.
                if (cursor.getCount() <= 0) {
                    z = false
                }
                return z
            }
            14-> {
                val cursor = value as Cursor
                // Advances the cursor, so each call consumes one row.
                return cursor.moveToNext()
            }
            15 -> {
                val cursor = value as Cursor
                val arrayList = ArrayList<ByteArray>()
                // The first pass sums the blob sizes so the result is allocated once; blobs of 3
                // and 5 bytes give an 8-byte array with the second blob starting at offset 3.
                var limit = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    arrayList.add(blob)
                    limit += blob.size
                }
                val bArr = ByteArray(limit)
                var i = 0
                var i2 = 0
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
                // Reads only the first row's first column and returns null when there are no rows.
                return if (cursor.moveToNext()) {
                    cursor.getLong(0)
                } else null
            }
        }
    }

    /**
     * Decoder preference as media3 ranks decoders (higher first); kind 17 also puts the named MTK
     * raw decoder last below API 26.
     */
    fun rank(value: Any): Int {
        when(kind){
            17->{
                val decoderInfo = value as DecoderInfo
                val str = decoderInfo.name
                // Only kind 17 also ranks names starting with "c2.android" first.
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
                return if(str.startsWith("OMX.google")){
                    1
                }else{
                    0
                }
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
     * Kind 22 returns a FLAC extractor constructor taking an int, or null when
     * FlacLibrary.isAvailable is not true; every other kind returns the no-argument MIDI extractor
     * constructor. A missing class or method propagates as the declared exceptions.
     */
    fun newExtractorConstructor(): Constructor<*>? {
        return if(kind == 22){
            val loadClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable")
            // Comparing against Boolean.TRUE treats a null result the same as false.
            if (java.lang.Boolean.TRUE == loadClass.invoke(null, *arrayOfNulls<Any>(0))) {
                // asSubclass throws ClassCastException if the loaded class is not a
                // ContainerExtractor.
                Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor::class.java).getConstructor(Int::class.javaPrimitiveType)
            } else {
                null
            }
        }else{
            Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor::class.java).getConstructor()
        }
    }

    /**
     * Kind 9 reports an unexpected playback error wrapping a timeout, and every other kind reports
     * the first frame.
     */
    override fun invoke(value: Any) {
        when (kind) {
            9->{
                (value as PlayerListener).onError(
                    ExoPlaybackException.createForUnexpected(ExoTimeoutException(1), 1003)
                )
            }
            else->{
                (value as PlayerListener).onFirstFrame()
            }
        }

    }

    /**
     * Kind 2 ignores the failure, and every other kind prints its stack trace.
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
        // Reports the click as handled only for btnPDFMore; any other item returns false.
        return menuItem.itemId == R.id.btnPDFMore
    }


    override fun run() {

    }


    override fun showDialog(showed: Boolean) {
    }

}
