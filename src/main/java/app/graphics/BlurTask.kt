/*
 * Each Callable handles one band of one pass on the shared array: pass-1 tasks touch only their
 * rows, pass-2 tasks only their columns, so tasks of one pass never write the same pixel.
 */
package app.graphics

import java.util.concurrent.Callable

/**
 * One share of a stack blur over [pixels] (ARGB, [width] x [height], row after row), done in
 * place. Pass 1 blurs the rows of band [index] of [cores] horizontally; pass 2 blurs the columns of
 * that band vertically. All pass-1 tasks must end before the pass-2 tasks start. Alpha is kept.
 */
class BlurTask(
    private val pixels: IntArray,
    private val width: Int,
    private val height: Int,
    private val radius: Int,
    private val cores: Int,
    private val index: Int,
    private val pass: Int
) : Callable<Void?> {

    override fun call(): Void? {
        if (pass == 1) {
            // Integer division splits rows without gap or overlap: height 10 over 3 cores gives
            // rows 0-2, 3-5 and 6-9.
            val minY = index * height / cores
            val maxY = (index + 1) * height / cores
            for (y in minY until maxY) {
                // Row y starts at y * width with pixels 1 apart; column x below starts at x with
                // pixels one row (width) apart.
                blurLine(y * width, 1, width)
            }
        } else {
            val minX = index * width / cores
            val maxX = (index + 1) * width / cores
            for (x in minX until maxX) {
                blurLine(x, width, height)
            }
        }
        return null
    }

    /**
     * Blurs the [count] pixels starting at [start], [step] apart. Each output is the weighted sum
     * of the 2 * radius + 1 pixels around it, weights rising from 1 at the ends to radius + 1 in
     * the middle (edge pixels repeat past the ends).
     */
    private fun blurLine(start: Int, step: Int, count: Int) {
        // A negative radius acts as 0: div and weightSum become 1, so every output equals its
        // input.
        val r = radius.coerceAtLeast(0)
        val div = r * 2 + 1
        // Weights sum to (r + 1) squared; r = 1 gives weights 1, 2, 1, total 4.
        val weightSum = ((r + 1) * (r + 1)).toLong()
        val last = count - 1
        val stack = IntArray(div)
        var sumR = 0L
        var sumG = 0L
        var sumB = 0L
        // in sums the pixels right of the centre, out the centre and those left of it; sum -= out
        // then sum += in shifts every weight by one.
        var inR = 0L
        var inG = 0L
        var inB = 0L
        var outR = 0L
        var outG = 0L
        var outB = 0L

        // The left half of the window (the first pixel repeated) counts into the sums and "out".
        val first = pixels[start]
        for (i in 0..r) {
            stack[i] = first
            val w = (i + 1).toLong()
            sumR += ((first ushr 16) and 0xff) * w
            sumG += ((first ushr 8) and 0xff) * w
            sumB += (first and 0xff) * w
            outR += (first ushr 16) and 0xff
            outG += (first ushr 8) and 0xff
            outB += first and 0xff
        }
        // The right half counts into the sums and "in".
        for (i in 1..r) {
            // Reads clamp to the last pixel, so a line shorter than the radius repeats its end.
            val p = pixels[start + minOf(i, last) * step]
            stack[i + r] = p
            val w = (r + 1 - i).toLong()
            sumR += ((p ushr 16) and 0xff) * w
            sumG += ((p ushr 8) and 0xff) * w
            sumB += (p and 0xff) * w
            inR += (p ushr 16) and 0xff
            inG += (p ushr 8) and 0xff
            inB += p and 0xff
        }

        // A copy of the line keeps reads of pixels not yet written apart from the output.
        val line = IntArray(count) { pixels[start + it * step] }
        var sp = r
        var next = minOf(r, last)
        for (i in 0 until count) {
            val pos = start + i * step
            // A weighted average of 0..255 values stays in 0..255, so no channel spills into the
            // next byte.
            pixels[pos] = (line[i] and 0xff000000.toInt()) or
                ((sumR / weightSum).toInt() shl 16) or
                ((sumG / weightSum).toInt() shl 8) or
                (sumB / weightSum).toInt()

            sumR -= outR
            sumG -= outG
            sumB -= outB

            // The pixel leaving the window on the left.
            var stackStart = sp + div - r
            // This is (sp - r) mod div, kept non-negative; the leaving pixel's slot is reused for
            // the entering one.
            if (stackStart >= div) stackStart -= div
            val leaving = stack[stackStart]
            outR -= (leaving ushr 16) and 0xff
            outG -= (leaving ushr 8) and 0xff
            outB -= leaving and 0xff

            // The pixel entering the window on the right.
            if (next < last) next++
            val entering = line[next]
            stack[stackStart] = entering
            inR += (entering ushr 16) and 0xff
            inG += (entering ushr 8) and 0xff
            inB += entering and 0xff

            // Now every pixel right of the old centre gains one weight: the entering one goes from
            // 0 to 1.
            sumR += inR
            sumG += inG
            sumB += inB

            // The new centre moves from in to out because it is now the left half's rightmost
            // pixel.
            sp++
            if (sp >= div) sp = 0
            val centre = stack[sp]
            outR += (centre ushr 16) and 0xff
            outG += (centre ushr 8) and 0xff
            outB += centre and 0xff
            inR -= (centre ushr 16) and 0xff
            inG -= (centre ushr 8) and 0xff
            inB -= centre and 0xff
        }
    }
}
