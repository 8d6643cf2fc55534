/*
 * Routes several unrelated callbacks through one object, choosing the behavior by the integer kind
 * and casting payload to whatever receiver that branch expects. One instance can serve as a
 * LiveData observer, a result consumer, a task continuation or a toolbar menu listener, and each
 * method reads only kind and payload. If payload is not the type a branch expects, that branch
 * fails with a ClassCastException. Kind values are read separately by each method, so kind 0 means
 * the PDF splash in accept but reaches the photo viewer branch in onMenuItemClick.
 */
package app.dispatch2

import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.util.Consumer
import callbacks.ValueCallback
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxOAuthUtil
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.splash.PDFSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.splash.VideoSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.EqualizerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage.AllStorageFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.AppsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.archive.ArchivesFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.favorites.FavoriteFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.photoviewer.PhotoViewFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

/**
 * Both properties are fixed at construction and exposed as plain Java fields.
 */
class MenuItemListener(
    @JvmField val kind: Int,
    @JvmField val payload: Any?
) : Consumer<Any?>,
    Toolbar.OnMenuItemClickListener,
    Continuation<Any?, Any?>,
    Observer<Any?> {

    /**
     * Takes the same two values in the opposite order, so MenuItemListener(sheet, 2) builds the
     * same listener as MenuItemListener(2, sheet).
     */
    constructor(payload: Any?, kind: Int) : this(kind, payload)

    /**
     * Ignores kind: payload must be a ValueCallback, which is invoked with every emitted value
     * unchanged.
     */
    override fun onChanged(value: Any?) {
        (payload as ValueCallback).invoke(value)
    }

    /**
     * Kinds 0 and 1 ignore value and resume the matching splash activity; every other kind treats
     * value as an ActivityResult and passes it, with payload as the fragment, to
     * AllStorageFragment.onSignInResult.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val activity = payload as PDFSplashActivity
                // The flag is cleared first, so it is already false while openNextScreen runs.
                activity.awaitingResult = false
                activity.openNextScreen()
            }
            1 -> {
                val activity = payload as VideoSplashActivity
                activity.awaitingResult = false
                activity.openNextScreen()
            }
            else -> AllStorageFragment.onSignInResult(payload as AllStorageFragment, value as ActivityResult)
        }
    }

    /**
     * Counts the latch in payload down by one when the task completes, whatever the task's
     * outcome, so a thread waiting on it can continue once the count reaches zero; the
     * continuation's own result is always null.
     */
    override fun then(task: Task<Any?>): Any? {
        (payload as CountDownLatch).countDown()
        return null
    }


    /**
     * The return value tells the toolbar whether the click was consumed. Kinds 5, 6 and 8 return
     * true only for the search item, kind 7 and the fallback branch return false even after
     * acting, and kind 2 returns true for any preset button.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Only the kind 2 branch reaches the final return, so this flag matters there alone; it
        // turns false only when the item id is not a preset button.
        var menuResults = true
        when (kind) {
            // Each button applies a preset index and then refreshes the label. For example,
            // btnDance applies preset 3 and the method returns true. The indexes do not follow the
            // button order: btnCustom is 0 and btnNormal is 1.
            2 -> run {
                val sheet = payload as EqualizerSheet
                when (menuItem.itemId) {
                    R.id.btnClassical -> {
                        sheet.applyPreset(2)
                        sheet.updatePresetLabel()
                    }
                    R.id.btnCustom -> {
                        sheet.applyPreset(0)
                        sheet.updatePresetLabel()
                    }
                    R.id.btnDance -> {
                        sheet.applyPreset(3)
                        sheet.updatePresetLabel()
                    }
                    R.id.btnFlat -> {
                        sheet.applyPreset(4)
                        sheet.updatePresetLabel()
                    }
                    R.id.btnFolk -> {
                        sheet.applyPreset(5)
                        sheet.updatePresetLabel()
                    }
                    R.id.btnHeavyMetal -> {
                        sheet.applyPreset(6)
                        sheet.updatePresetLabel()
                    }
                    R.id.btnHipHop -> {
                        sheet.applyPreset(7)
                        sheet.updatePresetLabel()
                    }
                    R.id.btnJazz -> {
                        sheet.applyPreset(8)
                        sheet.updatePresetLabel()
                    }
                    R.id.btnNormal -> {
                        sheet.applyPreset(1)
                        sheet.updatePresetLabel()
                    }
                    R.id.btnPop -> {
                        sheet.applyPreset(9)
                        sheet.updatePresetLabel()
                    }
                    R.id.btnRock -> {
                        sheet.applyPreset(10)
                        sheet.updatePresetLabel()
                    }
                    else -> menuResults = false
                }
            }

            5 -> {
                val fragment = payload as AppsFragment
                if (menuItem.itemId == R.id.search) {
                    // The category is stored on the view model before navigating, so the search
                    // screen is set to the APK category string when it opens.
                    val viewModel = fragment.diComponent.fileViewModel()
                    val string = fragment.getString(R.string.apk)
                    viewModel.updateCategory(string)
                    fragment.navigateTo(R.id.appsFragment, R.id.action_appsFragment_to_searchFragment)
                    return true
                } else {
                    return false
                }
            }

            6 -> {
                val fragment = payload as ArchivesFragment
                if (menuItem.itemId == R.id.search) {
                    val viewModel2 = fragment.diComponent.fileViewModel()
                    // Same sequence as the apps branch, using the archives string and the archives
                    // navigation action.
                    val string2 = fragment.getString(R.string.archives)
                    viewModel2.updateCategory(string2)
                    fragment.navigateTo(R.id.archivesFragment, R.id.action_archivesFragment_to_searchFragment)
                    return true
                } else {
                    return false
                }
            }

            7 -> {
                val fragment = payload as DropBoxFragment
                // Without a network connection, no menu action runs and the fragment moves to the
                // connect-internet destination instead.
                if (!fragment.mainActivity.networkMonitor().isConnected()) {
                    fragment.navigateTo(R.id.dropBoxFragment, R.id.connectInternetFragment)
                    return false
                }
                val itemId = menuItem.itemId
                if (itemId == R.id.logout) {
                    // The OAuth helper held in oauthUtil is cast and logged out with the
                    // fragment's context, and then the fragment navigates back from the Dropbox
                    // screen.
                    val oauthManager = fragment.diComponent.dropBoxViewModel.dropboxDi.oauthUtil.value as DropboxOAuthUtil
                    val context = fragment.requireContext()
                    oauthManager.logout(context)
                    fragment.navigateBack(R.id.dropBoxFragment)
                } else if (itemId == R.id.newFolder) {
                    fragment.createNewFolder()
                } else if (itemId == R.id.refresh) {
                    fragment.refresh()
                }
                return false
            }

            8 -> {
                val fragment = payload as FavoriteFragment
                if (menuItem.itemId == R.id.search) {
                    val viewModel4 = fragment.diComponent.fileViewModel()
                    // Unlike kinds 5 and 6, this branch assigns the literal "All" directly to
                    // searchCategory instead of passing a string resource to updateCategory.
                    viewModel4.searchCategory = "All"
                    fragment.navigateTo(R.id.favoriteFragment, R.id.action_favoriteFragment_to_searchFragment)
                    return true
                } else {
                    return false
                }
            }

            else -> {
                // Reached by every kind not matched above, including 0, 1, 3 and 4. The item is
                // passed to the photo viewer fragment.
                val fragment = payload as PhotoViewFragment
                fragment.onMenuItemSelected(menuItem)
                return false
            }
        }

        return menuResults
    }

}
