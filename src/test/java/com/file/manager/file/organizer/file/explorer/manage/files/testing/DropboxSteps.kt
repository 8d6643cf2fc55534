package com.file.manager.file.organizer.file.explorer.manage.files.testing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dropbox.core.android.AuthActivity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxHosts
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.DeviceStoragesFragment
import org.robolectric.android.controller.ActivityController
import servers.DropboxServer
import java.io.File

/** Steps of the Dropbox screen: the stand-in server, the sign-in from the Storage tab, the list. */
object DropboxSteps {

    /** Starts the stand-in Dropbox on [store] and points the app's clients at it; no sign-in yet. */
    fun server(store: File): DropboxServer {
        // Clearing the static sign-in result first means a result set by an earlier test is not
        // what the sign-in in open reads.
        AuthActivity.result = null
        return DropboxServer(store).also {
            DropboxHosts.host = it.host
            // The scheme is plain http to match the local server; stop sets it back to https.
            DropboxHosts.scheme = "http"
        }
    }

    /**
     * Reverses everything server and the sign-in touched: it stops the server and returns each
     * static these steps set to its starting value (host null, scheme https, no auth result, no
     * sync text).
     */
    fun stop(server: DropboxServer) {
        server.stop()
        DropboxHosts.host = null
        DropboxHosts.scheme = "https"
        AuthActivity.result = null
        com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage.DropboxSyncStatus.text = null
    }

    /** Storage tab → Dropbox row (sign-in) → back in the app → the Dropbox screen's view. */
    fun open(app: ActivityController<MainActivity>): View {
        val main = app.get()
        CloudSteps.storageTab(main).findViewById<View>(R.id.dropBox).performClick()
        AppRobot.idle()
        // The pause and resume cycle brings the activity back to the foreground after the Dropbox
        // row's click. The longer idle that follows gives the screen time to load its list.
        app.pause().resume()
        AppRobot.idle(3000)
        return AppRobot.currentScreen(main).requireView()
    }

    fun list(screen: View): RecyclerView = AppsSteps.laidOut(screen.findViewById(R.id.recyclerView))

    /** Each row's texts, in list order. */
    private fun rows(screen: View): List<List<String>> {
        val list = list(screen)
        // Every adapter position must have a bound holder. A position that was not laid out makes
        // findViewHolderForAdapterPosition return null, and the !! throws.
        return (0 until list.adapter!!.itemCount).map { CloudSteps.texts(list.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    /** The names of [known] the list shows, in list order. */
    fun names(screen: View, vararg known: String): List<String> = rows(screen).mapNotNull { r -> known.firstOrNull { it in r } }

    /** The row showing [name]. */
    fun row(screen: View, name: String): View = AppsSteps.row(list(screen), rows(screen).indexOfFirst { name in it })

    /** Taps the view under [parent] that shows [text]. */
    fun tap(parent: View, text: String) {
        // findViewsWithText matches ignoring case and on contained text. The first matching view
        // in tree order is tapped, and first() throws when nothing matches.
        val found = ArrayList<View>()
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
        AppRobot.idle(3000)
    }

    /** Opens the row menu of [name] and picks [item]. */
    fun rowMenu(screen: View, name: String, item: Int) {
        row(screen, name).findViewById<View>(R.id.item_menu).performClick()
        // Robolectric records the last PopupMenu shown, which is the one the menu button just
        // opened. Its item listener is called directly with the chosen item, as a tap on that item
        // would.
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        org.robolectric.Shadows.shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        AppRobot.idle()
    }

    /** Whether [server] already holds a shared link for [path] (asking for another one is refused). */
    fun hasSharedLink(server: DropboxServer, path: String): Boolean {
        // Posts a create-shared-link request for path with a fixed bearer token. The result is
        // true only when the server answers 409 and the error body names
        // shared_link_already_exists. Because && short-circuits, the error stream is read only on
        // a 409, and any other status gives false.
        val call = java.net.URL("http://127.0.0.1:${server.port}/2/sharing/create_shared_link_with_settings").openConnection() as java.net.HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Authorization", "Bearer test")
        call.setRequestProperty("Content-Type", "application/json")
        call.outputStream.use { it.write("{\"path\": \"$path\"}".toByteArray()) }
        return call.responseCode == 409 && call.errorStream.reader().readText().contains("shared_link_already_exists")
    }

    /** The Dropbox screen's copy/move sheet: taps the destination row [destination]. */
    fun sendTo(main: MainActivity, destination: Int) {
        // The short idle lets the sheet's fragment transaction commit before it is looked up by
        // tag. The cast throws if no fragment is shown as copy_move_dialog.
        AppRobot.idle(300)
        val screen = AppRobot.currentScreen(main)
        (screen.childFragmentManager.findFragmentByTag("copy_move_dialog") as androidx.fragment.app.DialogFragment)
            .requireView().findViewById<View>(destination).performClick()
        AppRobot.idle(3000)
    }

    /** From the signed-in Dropbox screen: Back, then Home's internal storage row. */
    fun internalStorageAfterSignIn(main: MainActivity): DeviceStoragesFragment {
        // Back leaves the Dropbox screen first, so the tab switch below starts from the main
        // screen.
        main.onBackPressedDispatcher.onBackPressed()
        AppRobot.idle()
        return internalStorage(main)
    }

    /** From the main screen: Home's internal storage row. */
    fun internalStorage(main: MainActivity): DeviceStoragesFragment {
        // Selecting Home in the bottom navigation shows Home whatever tab is current; StorageSteps
        // then taps its first storage row.
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navView).selectedItemId = R.id.homeFragment
        AppRobot.idle()
        return StorageSteps.openInternalStorage(main).second
    }

    /** The HTTP status [server] answers get_current_account with for the signed-in token. */
    fun accountStatus(server: DropboxServer): Int {
        // Only the status code is read. No request body is sent, and a response body is never
        // read.
        val call = java.net.URL("http://127.0.0.1:${server.port}/2/users/get_current_account").openConnection() as java.net.HttpURLConnection
        call.requestMethod = "POST"
        call.setRequestProperty("Authorization", "Bearer " + com.dropbox.core.android.Auth.standInToken)
        return call.responseCode
    }
}
