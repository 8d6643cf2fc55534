/*
 * Turns byte counts and millisecond timestamps into display text: sizes in binary units, dates in
 * a fixed or supplied pattern, the Today/Yesterday/date heading that groups media, and a
 * favourite's path relative to its storage. The short aliases delegate to the same functions, so
 * their output always matches. No formatter is shared between calls.
 */
package app.consent

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/**
 * Formats sizes, dates, the date headings that group pictures and videos, and the storage a
 * favourite lies in.
 */
object DateGroups {
    private const val DATE_FORMAT = "dd MMM yyyy"

    /** Bytes as "0 B", "12 KB", "1.5 MB" ... in steps of 1024. */
    @JvmStatic
    fun formatSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // The group is the largest power of 1024 not above size, capped at TB. For example, 1536
        // gives a ratio of 1.06, group 1 and "1.5 KB"; 1023 gives group 0 and "1023 B"; sizes past
        // 1024 TB stay in TB.
        val group = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.size - 1)
        val value = size / 1024.0.pow(group)
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return if (group == 0) "$size B" else String.format(Locale.US, "%.1f %s", value, units[group])
    }

    @JvmStatic
    fun formatBytes(size: Long): String = formatSize(size)

    /** A date alone, e.g. "05 Mar 2024". */
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun format(time: Long): String = formatDate(time)

    /**
     * Date and time, e.g. "05 Mar 2024, 14:30": the date in [compactMonthDay]'s pattern and the
     * time in [noTimeOutput]'s; a null pattern takes the default date and the device's 12/24-hour
     * time.
     */
    @JvmStatic
    fun formatDate(time: Long, context: Context, compactMonthDay: String?, noTimeOutput: String?): String {
        val datePattern = compactMonthDay ?: DATE_FORMAT
        // Without a time pattern, the device's 12/24-hour setting chooses between the two.
        val timePattern = noTimeOutput ?: if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
        val date = Date(time)
        val locale = Locale.getDefault()
        return SimpleDateFormat(datePattern, locale).format(date) + ", " + SimpleDateFormat(timePattern, locale).format(date)
    }

    /**
     * Where a favourite lies: the storage's name (internal storage or SD card) followed by the
     * folder path inside it; any other location is shown as it is.
     */
    @JvmStatic
    fun formatLocation(location: String, context: Context, storagePath: String, internalStoragePath: String): String {
        val (root, name) = when {
            // Internal storage is tested first, and an empty root is skipped because every path
            // starts with the empty string.
            internalStoragePath.isNotEmpty() && location.startsWith(internalStoragePath) ->
                internalStoragePath to context.getString(R.string.internal_storage)
            storagePath.isNotEmpty() && location.startsWith(storagePath) ->
                storagePath to context.getString(R.string.external_storage)
            else -> return location
        }
        // For example, "/storage/emulated/0/Download" under that internal root gives the internal
        // storage string followed by "/Download".
        return name + location.removePrefix(root)
    }

    /** The heading a picture or video taken at [time] is grouped under: Today, Yesterday or its date. */
    @JvmStatic
    fun formatGroup(context: Context, time: Long): String = when {
        DateUtils.isToday(time) -> context.getString(R.string.today)
        // Adding one day moves a time from yesterday into today, so this test picks out yesterday.
        DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS) -> context.getString(R.string.yesterday)
        else -> formatDate(time)
    }

    @JvmStatic
    fun groupName(context: Context, time: Long): String = formatGroup(context, time)

    @JvmStatic
    fun getGroupLabel(context: Context, time: Long): String = formatGroup(context, time)
}
