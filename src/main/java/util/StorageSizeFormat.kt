package util

import java.util.Locale

private const val GIGABYTE = 1024.0 * 1024.0 * 1024.0

/** The used part of a storage in gigabytes with one decimal and no unit, e.g. "24.4". */
fun formatUsedSize(bytes: Long): String = String.format(Locale.US, "%.1f", bytes / GIGABYTE)

/** A storage's total size in gigabytes with its unit, e.g. "64 GB" or "7.7 GB". */
fun formatTotalSize(bytes: Long): String {
    val gigabytes = bytes / GIGABYTE
    // Whole sizes drop the decimal, so a 64 GB card reads "64 GB".
    return if (gigabytes >= 10) String.format(Locale.US, "%.0f GB", gigabytes)
    else String.format(Locale.US, "%.1f GB", gigabytes)
}
