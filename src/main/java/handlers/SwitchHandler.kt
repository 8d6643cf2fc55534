package handlers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.exifinterface.media.ExifInterface
import androidx.media3.exoplayer.image.ImageDecoderException
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.evtavo.office.wp.scroll.WordScrollHandle
import com.google.android.gms.tasks.OnFailureListener
import java.io.ByteArrayInputStream
import java.io.IOException

class SwitchHandler(val kind: Int) : OnFailureListener, Toolbar.OnMenuItemClickListener,
    WordScrollHandle.ShowDialogInterface {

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
                ByteArrayInputStream(data, 0, length).use { stream -> ExifInterface(stream) }
            } catch (e: IOException) {
                throw ImageDecoderException(e)
            }
            val rotation = exif.rotationDegrees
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


    override fun showDialog(showed: Boolean) {
    }

}
