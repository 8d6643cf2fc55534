package vd

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.c_2

/** The app's preferences (file "Prefs") and the navigation lookup under another name. */
object AppPreferences {
    @JvmStatic
    val sharedPreferences: SharedPreferences
        get() = c_2.b0

    /** The NavController of the navigation host the fragment is in. */
    @JvmStatic
    fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
