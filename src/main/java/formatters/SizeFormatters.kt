/*
 * Formats byte counts in 1024-based units. The unit is chosen from the base-1024 logarithm, capped
 * at TB, and zero or negative sizes print as 0 B.
 */
package formatters

import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

private val units = arrayOf("B", "KB", "MB", "GB", "TB")

private fun Long.format(decimals: Int): String {
    if (this <= 0) return "0 B"
    // For example, 1572864 bytes gives log base 1024 of about 2.06, so group 2 prints 1.50 MB;
    // sizes of 1024 TB or more stay in TB.
    val group = (log10(toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.size - 1)
    val value = this / 1024.0.pow(group)
    return String.format(Locale.getDefault(), "%.${decimals}f %s", value, units[group])
}

/** A size in bytes as "1.50 GB", "320.00 MB"... in steps of 1024. */
fun Long.formatSize(): String = format(2)

/** A total size rounded to whole units, e.g. "64 GB". */
fun Long.formatTotalSize(): String = format(0)
