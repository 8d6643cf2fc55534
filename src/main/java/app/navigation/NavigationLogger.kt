/*
 * Logs each navigation destination change at info level under one tag. The controller, the
 * destination's label and the arguments bundle each go on a separate line.
 */
package app.navigation

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.PhotoEditorActivity
import navcontrol.DestinationChangeListener

class NavigationLogger : DestinationChangeListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        PhotoEditorActivity.DEFAULT_VALUE

        Log.i("MainActivity", "onCreate: controller: $controller")
        // A missing label or a null bundle is printed as "null".
        Log.i("MainActivity", "onCreate: destination: ${destination.label}")
        Log.i("MainActivity", "onCreate: argument: $arguments")
    }
}
