package prefs

import android.content.SharedPreferences
import com.bumptech.glide.c_2

/** The app's preferences (file "Prefs") under another name; see c_2.b0. */
object AppPreferences {
    @JvmStatic
    val sharedPreferences: SharedPreferences
        get() = c_2.b0
}
