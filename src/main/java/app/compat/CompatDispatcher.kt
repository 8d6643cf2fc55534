/*
 * Builds one object whose untyped target is cast differently by each method. As a toolbar menu
 * listener it forwards clicks to the target controller's callback; with a character array as
 * target it parses numeric text into a BigDecimal. parseBigDecimal is the entry point for parsing.
 * Short input goes straight to the BigDecimal constructor. Long input is scanned once for sign,
 * point and exponent, then assembled from recursively halved digit runs, and any format error is
 * rethrown with a quoted, possibly truncated copy of the input.
 */
package app.compat

import android.content.ContextWrapper
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import appbar.ToolbarController
import java.math.BigDecimal
import java.util.Arrays
import java.util.HashSet

// Shared implementation of many small callbacks; kind selects which behaviour applies to target.
// Kind 25 is the music service token (the bound context wrapper, see MusicServiceHelper), kind 26
// parses the held characters as a BigDecimal; as a toolbar's menu listener the target is the
// window whose callback (the activity) gets the clicked items.
class CompatDispatcher : Toolbar.OnMenuItemClickListener {
    var kind: Int

    /**
     * Each method casts this to the type it needs, ToolbarController for menu clicks and CharArray
     * for parsing, so a mismatched target fails with ClassCastException.
     */
    var target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(contextWrapper: ContextWrapper) {
        kind = 25
        target = contextWrapper
    }

    constructor() {
        kind = 0
        target = HashSet<Any>()
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Sends feature id 0 together with the item and returns whatever the callback reports as
        // handled.
        return (target as ToolbarController).callback.onMenuItemSelected(0, menuItem)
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
        // A single pass over the characters: a sign before any exponent marker moves start past
        // itself, and scale counts only the digits after the point that come before the exponent.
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
                    if (pointIndex >= 0 && exponentIndex == -1) {
                        scale++
                    }
                }
            }
        }
        val exponent: Int
        if (exponentIndex >= 0) {
            // For "-12.5e2": start=1, pointIndex=3, scale=1 and exponentIndex=5, so the exponent
            // is 2, scale becomes 1-2=-1 and length shrinks to 5, leaving the exponent text out of
            // the digit runs.
            exponent = Integer.parseInt(String(target as CharArray, exponentIndex + 1, length - exponentIndex - 1))
            val exponentLong = exponent.toLong()
            val adjusted = scale - exponentLong
            // The subtraction is done in Long so that an exponent near Int limits is reported as
            // an error instead of wrapping around.
            if (adjusted > Int.MAX_VALUE.toLong() || adjusted < Int.MIN_VALUE.toLong()) {
                throw NumberFormatException(
                    "Scale out of range: " + adjusted + " while adjusting scale " + scale + " to exponent " + exponentLong
                )
            }
            scale = adjusted.toInt()
            length = exponentIndex
        } else {
            exponent = 0
        }
        var decimal: BigDecimal
        if (pointIndex >= 0) {
            // In the example, the integer digits "12" are shifted right by 2 to give 1200.
            val integerPart = toBigDecimalRec(start, pointIndex - start, exponent, splitLen)
            val fractionLength = length - pointIndex - 1
            // The fraction digits are shifted by the exponent minus their count, so "5" moves by
            // 2-1=1 to 50; the sum 1250 with scale -1 is negated to -1.25E+3.
            decimal = integerPart.add(toBigDecimalRec(pointIndex + 1, fractionLength, exponent - fractionLength, splitLen))
        } else {
            decimal = toBigDecimalRec(start, length - start, exponent, splitLen)
        }
        if (scale != 0) {
            decimal = decimal.setScale(scale)
        }
        return if (negative) decimal.negate() else decimal
    }

    /**
     * Splits runs longer than splitLen in two and moves the left half past the right one. For len
     * 10 and splitLen 4, this gives halves of 5 with shifts shift+5 and shift, each split again
     * into runs of 2 and 3. A zero-length run, such as an empty fraction, yields zero.
     */
    fun toBigDecimalRec(offset: Int, len: Int, shift: Int, splitLen: Int): BigDecimal {
        if (len > splitLen) {
            val half = len / 2
            return toBigDecimalRec(offset, half, shift + len - half, splitLen)
                .add(toBigDecimalRec(offset + half, len - half, shift, splitLen))
        }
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
                // Below 500 characters the plain constructor is used; otherwise splitLen is a
                // tenth of the length, for example 100 for 1000 characters.
                if (length < 500) {
                    return BigDecimal(chars)
                }
                val obj = CompatDispatcher(
                    26,
                    chars
                ).parseDecimal(length / 10)
                return obj
            } catch (e: NumberFormatException) {
                val message: String = e.message ?: "Not a valid number representation"
                // Only the first 1000 characters are quoted in the message, followed by a note of
                // the full length.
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
