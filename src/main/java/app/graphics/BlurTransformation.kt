/*
 * Blurs bitmaps for an image-loading pipeline. The source is first drawn, downscaled by a
 * power-of-two sampling factor, onto a pooled ARGB_8888 bitmap. That bitmap is then blurred in
 * place with RenderScript's ScriptIntrinsicBlur at the configured radius. If RenderScript throws
 * RSRuntimeException, the same downscaled pixels are instead blurred on the CPU by BlurTask
 * workers, which run in two sequential batches on the BlurWorkers executor.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import imagekey.CacheKey
import imagepool.ReusableBitmapPool
import imagetransform.BitmapTransform

import java.security.MessageDigest

class BlurTransformation(config:BlurConfig): BitmapTransform() {

    private val context=config.context
    /**The blur radius of picture*/
    private val radius:Float=config.radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk cache key text embeds the radius, so each radius caches separately; changing
        // this text makes earlier cached entries unreachable.
        messageDigest.update(("BlurTransformation(radius=$radius, sampling=0)").toByteArray(CacheKey.CHARSET))
    }

    override fun transform(pool: ReusableBitmapPool, toTransform: Bitmap, destWidth: Int, destHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Halve the size until one side fits within the limit derived from the aspect ratio
        val maxSize = (if (width < height) height / width else width / height) * 100
        var sampling = 1
        // maxSize uses integer division, so for a 2000x1000 source it is 2000/1000*100 = 200. The
        // halves are 1000 and 500; sampling grows 1→2→4 and stops when 250/4 is no longer above
        // 200, giving 500x250.
        if (height > maxSize || width > maxSize) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / sampling > maxSize && halfWidth / sampling > maxSize) {
                sampling *= 2
            }
        }
        val scaledWidth = toTransform.width / sampling
        val scaledHeight = toTransform.height / sampling
        val bitmap = pool[scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(bitmap)
        // Scaling by 1/sampling makes drawing the whole source at the origin exactly fill the
        // smaller bitmap, and the filter flag smooths that downscale.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        try {
            // The blurred output is copied back into the pooled bitmap, and all RenderScript
            // objects are destroyed before that same bitmap is returned.
            val rs = RenderScript.create(context.applicationContext)
            val input = Allocation.createFromBitmap(
                rs, bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            val output = Allocation.createTyped(rs, input.type)
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setRadius(radius)
            script.setInput(input)
            script.forEach(output)
            output.copyTo(bitmap)
            output.destroy()
            script.destroy()
            input.destroy()
            rs.destroy()
            return bitmap
        }catch (e: RSRuntimeException){
            // RenderScript is unavailable, blur on the CPU below
        }

        val numCores = BlurWorkers.threadCount

        val res = bitmap.getWidth()
        val resY = bitmap.getHeight()

        // This single pixel array is shared by every task and blurred in place.
        val rgb = IntArray(res * resY)

        bitmap.getPixels(rgb, 0, res, 0, 0, res, resY)

        val tasks: MutableList<BlurTask> = ArrayList<BlurTask>(numCores)
        val yTasks: MutableList<BlurTask> = ArrayList<BlurTask>(numCores)

        for (i in 0..<numCores) {
            // The radius is truncated to an integer, so 5.0f becomes 5 and 2.7f becomes 2.
            tasks.add(BlurTask(rgb, res, resY, radius.toInt(), numCores, i, 1))
            yTasks.add(BlurTask(rgb, res, resY, radius.toInt(), numCores, i, 2))
        }

        try {
            val executor = BlurWorkers.executor
            // invokeAll blocks until every task finishes, so the second batch starts only after
            // the first has completed on the shared array.
            executor.invokeAll(tasks)
            executor.invokeAll(yTasks)
        } catch (e: InterruptedException) {
            // An interrupt is rethrown as a NullPointerException carrying this message.
            throw NullPointerException("blur(...) must not be null")
        }

        // This path returns a new bitmap built from the blurred array, not the pooled one.
        val result = Bitmap.createBitmap(rgb, res, resY, Bitmap.Config.ARGB_8888)
        return result

    }

}
