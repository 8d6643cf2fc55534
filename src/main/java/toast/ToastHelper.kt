package toast

import android.content.Context
import android.widget.Toast

/**
 * Short messages of the music player. duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
object ToastHelper {

    fun showResource(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    fun showText(duration: Int, context: Context, text: CharSequence) {
        Toast.makeText(context, text, duration).show()
    }
}
