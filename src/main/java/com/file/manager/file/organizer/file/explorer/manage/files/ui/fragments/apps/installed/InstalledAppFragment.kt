/*
 * Shows the installed apps in a list and offers a per-app action menu. After the view is created,
 * a coroutine collects the repository's installed-apps flow on the IO dispatcher, copies each
 * emission into `apps`, and on the main thread hands it to the adapter and switches between the
 * empty view and the list. The adapter's item callback sets the static callback and flag on
 * AppMenuSheet before showing a new sheet. That callback maps the chosen tag to app details,
 * sharing the app's file, or an uninstall request whose result returns through onActivityResult.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.installed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.files.FileListAdapter
import binding.ListItemBinding
import event.OperationType
import app.model2.App
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.setVisible
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showAppDetails
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.AppMenuSheet
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstalledAppFragment : BaseFragment<ListItemBinding>() {
    companion object {
        const val INITIAL_POSITION = 0
    }

    var apps: ArrayList<App> = arrayListOf()

    /**
     * Built lazily on first access, which is the adapter assignment in initView; the second
     * argument receives the App the menu is opened for.
     */
    private val appsAdapter: FileListAdapter by lazy {
        FileListAdapter(
            mainActivity,
            { app ->
                runIfAlive {
                    // The callback lives on AppMenuSheet's companion, so it must be assigned
                    // before show, and each new menu replaces the previous app captured here.
                    AppMenuSheet.callback = { tag ->
                        Log.d("TAG", "showMenuSheet: $tag")

                        when (tag) {
                            "details" -> {
                                activity?.let { showAppDetails(it, app.packageName) }
                            }

                            "share" -> {
                                try {
                                    // The authority is this app's package name plus ".provider";
                                    // if the file path is not covered by that provider,
                                    // getUriForFile throws and the catch below only logs it.
                                    val uri = FileProvider.getUriForFile(
                                        requireContext(),
                                        requireContext().applicationContext.packageName + ".provider",
                                        File(
                                            app.path
                                        )
                                    )
                                    val intent = Intent()
                                    intent.setAction(Intent.ACTION_SEND)
                                    // The APK MIME type lets share targets treat the stream as an
                                    // Android package.
                                    intent.setType("application/vnd.android.package-archive")
                                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                                    startActivity(Intent.createChooser(intent, "ExampleStudio"))
                                } catch (e: Exception) {
                                    // e.message can be null, so it is converted to a string before logging.
                                    Log.e("ShareApp", e.message.toString())
                                }

                            }

                            "uninstall" -> {
                                try {
                                    // ACTION_DELETE with a "package:" URI asks the system to
                                    // uninstall, and EXTRA_RETURN_RESULT asks it to report the
                                    // outcome back.
                                    val intent = Intent(Intent.ACTION_DELETE).apply {
                                        data = Uri.parse("package:" + app.packageName)
                                        putExtra(Intent.EXTRA_RETURN_RESULT, true)
                                    }
                                    // Request code 1000 must match the check in onActivityResult.
                                    startActivityForResult(intent, 1000)
                                } catch (e: Exception) {
                                    showToast("Unable to delete")
                                }

                            }
                        }

                    }
                    // This flag is static, so it is set again before every show.
                    AppMenuSheet.hideOptions = true
                    AppMenuSheet().show(
                        childFragmentManager,
                        ""
                    )
                }
            })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListItemBinding {
        return ListItemBinding.bind(
            inflater.inflate(
                R.layout.fragment_installed_app,
                container,
                false
            )
        )
    }

    override fun onPostViewCreated() {
        // The flow is collected on IO, while all view changes are switched to Main;
        // repeatOnLifecycle ties collection to the view lifecycle, and collectLatest cancels
        // unfinished handling of an older list when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                diComponent.appsRepository().installedApps.collectLatest {
                    // The emitted list is copied, so `apps` does not share the flow's list.
                    apps = ArrayList(it)
                    withContext(Dispatchers.Main) {
                        // Clear first so the adapter takes the new list as a fresh one
                        appsAdapter.items = null
                        appsAdapter.items = apps

                        // For an empty list, the no-item view becomes visible and the RecyclerView
                        // is hidden; for one or more apps, the reverse.
                        binding.noItemFound.root.setVisible(apps.isEmpty())
                        binding.installedRecyclerView.setVisible(apps.isNotEmpty())
                    }
                }
            }
        }
    }

    override fun onLoadData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.noItemFound.title.text = ""
        binding.installedRecyclerView.adapter = appsAdapter
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an uninstall reported as RESULT_OK triggers updateSelection; a cancelled or failed
        // request leaves the list as it is.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            updateSelection(OperationType.UNINSTALLED)
        }
    }
}
