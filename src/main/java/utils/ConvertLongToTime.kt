package utils

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A row's date line: the date in the chosen date format, then the time in the device's 12 or 24
 * hour style. An empty format falls back to the device's own date format.
 */
fun convertLongToTime(time: Long, context: Context, storagePath: String, dateFormat: String): String {
    val timeFormat = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
    val date = Date(time)
    val datePart = if (dateFormat.isEmpty()) {
        DateFormat.getDateFormat(context).format(date)
    } else {
        SimpleDateFormat(dateFormat, Locale.getDefault()).format(date)
    }
    return datePart + ", " + SimpleDateFormat(timeFormat, Locale.getDefault()).format(date)
}
