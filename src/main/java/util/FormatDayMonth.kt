package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day-month heading of a time in milliseconds, e.g. "05 March".
 */
fun Long.formatDayMonth(): String = SimpleDateFormat("dd MMMM", Locale.getDefault()).format(Date(this))
