/*
 * Displays a PDF in a full-screen viewer, opened either from a "path" extra or from a data URI in
 * the launching intent. onCreate picks the route: a path is wrapped in a MediaFileItem and passed
 * straight to loadPdf, while a URI is kept in pendingIntent and goes through checkPermission.
 * checkPermission asks for storage access, runs again when a permission or settings result comes
 * back, and then resolves the URI to a real path before loading. loadPdf rebuilds the viewer from
 * the saved scroll and night-mode preferences, so the menu classes in this package reload through
 * it after changing a setting. currentFile, resultChanged and isTrash are shared with those
 * classes, and resultChanged decides whether back navigation reports RESULT_OK.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.adState
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadBackPressInterAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadBottomBannerAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadInterAdAfterSplash
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.canShowAds
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.findRealPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hasStoragePermission
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hideSystemBars
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openAppSettings
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.requestManageStoragePermission
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.requestStoragePermission
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showSystemBars
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.TrashViewModel
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import handlers.SwitchHandler
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.PdfViewerBinding
import app.model2.MediaFileItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.SettingsPrefs
import java.io.File

class PDFViewerActivity : BaseActivity(), OnPageChangeListener, OnErrorListener {
    /**
     * Inflated lazily on first use, which is setContentView in onCreate; the menu and dialog
     * callbacks reach the PDF view and toolbar through this property.
     */
    val binding: PdfViewerBinding by lazy {
        PdfViewerBinding.inflate(layoutInflater)
    }
    /**
     * Holds the launch intent whose data URI still needs storage access; checkPermission reads its
     * data once access is granted.
     */
    var pendingIntent: Intent? = null
    /**
     * The document on screen. Both launch routes and a rename set it, and it is read by the menu
     * actions that share, print, rename, delete, show info for or reload the file.
     */
    var currentFile: MediaFileItem? = null
    private val viewModel: TrashViewModel by viewModel()

    /** The trash view model under the name the trash task's callback reads. */
    val trashViewModel: TrashViewModel get() = viewModel
    val settings: SettingsPrefs by inject()
    /**
     * Set by a rename; when true, back navigation finishes with RESULT_OK instead of a plain back
     * press.
     */
    var resultChanged = false
    /**
     * True only for a path launch carrying the isTrash extra; the toolbar's navigation icon then
     * finishes directly.
     */
    var isTrash = false
    /**
     * True for launches flagged from splash and for URI launches; these skip the back-press
     * interstitial and the after-splash ad request.
     */
    private var isFromSplash = false
    var permissionDialog: AlertDialog? = null

    val password = ""

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 is handled. On a grant, checkPermission runs again and now passes
        // its check, so the pending URI loads; otherwise the viewer closes, since it has nothing
        // it can open.
        if (requestCode == 1000) {
            if (hasStoragePermission()) {
                checkPermission()
            } else {
                showToast(
                    0,
                    this,
                    "Storage permission denied"
                )
                finish()
            }
        }
    }

    /**
     * Without storage access, shows a dialog whose Cancel closes the viewer. Its Allow picks a
     * route: on Android 11 and later, requestManageStoragePermission; below that, app settings or
     * the runtime request, depending on what d_2.j0 returns for WRITE_EXTERNAL_STORAGE.
     * onActivityResult and onRequestPermissionsResult call this method again for code 1000. With
     * access, the pending URI is resolved to a name, path, size and date, which become currentFile
     * and are loaded.
     */
    fun checkPermission() {
        if (!hasStoragePermission()) {
            // Define the action to perform based on permission status
            val openSettings = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestManageStoragePermission()
                } else if (d_2.j0(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val packageName: String = this.getPackageName()
                    openAppSettings(packageName)
                } else {
                    requestStoragePermission()
                }
            }

            val builder = MaterialAlertDialogBuilder(this)
            builder.setTitle(getString(R.string.permission_required))
            builder.setMessage(getString(R.string.access_storage_prompt))
            // Not cancelable, so the prompt cannot be dismissed with back and leave an empty
            // viewer behind it; the user must pick Allow or Cancel.
            builder.setCancelable(false)

            // Set Negative Button (Cancel)
            builder.setNegativeButton(getString(R.string.cancel)) { _, _ ->
                finish()
            }

            // Set Positive Button (Allow)
            builder.setPositiveButton(getString(R.string.allow)) { dialog, index ->
                openSettings()
                dialog.dismiss()
            }

            permissionDialog = builder.create()
            permissionDialog?.show()
        } else {
            // Continue with file handling logic
            pendingIntent?.data?.let { uri ->
                findRealPath(uri) { displayName, filePath, fileSize, dateModified ->
                    val fileItem = MediaFileItem(
                        path = filePath,
                        name = displayName,
                        size = fileSize,
                        dateModified = dateModified,
                    )
                    currentFile = fileItem
                    binding.pdfViewerToolbar.title = fileItem.name

                    loadPdf(fileItem)
                }
            }
        }
    }



    /**
     * Builds a fresh configuration from the file's path and the current preferences and loads it,
     * replacing what the view showed. It is called again after night-mode, scroll-direction and
     * rename changes so that they take effect. Horizontal scrolling turns on page snapping and
     * fling and turns off per-page fitting; vertical scrolling does the reverse.
     */
    fun loadPdf(it: MediaFileItem) {

        val scrollHandle = DefaultScrollHandle(this)

        val pdfView = binding.pdfView

        // Configure the viewer for the file and start loading it
        val configurator = pdfView.fromFile(File(it.path))
        configurator.swipeHorizontal(settings.isPdfScrollHorizontal())
        configurator.pageSnap(settings.isPdfScrollHorizontal())
        configurator.linkHandler(DefaultLinkHandler(pdfView))
        configurator.pageFling(settings.isPdfScrollHorizontal())
        configurator.fitEachPage(!settings.isPdfScrollHorizontal())
        configurator.enableSwipe(true)
        configurator.enableAntialiasing(true)
        configurator.enableAnnotationRendering(true)
        // Read from the same raw preference key that the night-mode action toggles and onDestroy
        // clears.
        configurator.nightMode(settings.prefs.getBoolean("pdf_night_mode", false))
        configurator.spacing(15)
        configurator.scrollHandle(scrollHandle)
        configurator.pageFitPolicy(FitPolicy.BOTH)
        // Page changes and errors come back to this activity's listener methods, and taps go to a
        // PDFMenuItemClickListener bound to it.
        configurator.onPageChange(this)
        configurator.enableAnnotationRendering(true)
        configurator.password(password)
        configurator.onTap(PDFMenuItemClickListener(this))
        configurator.onError(this)
        configurator.load()

    }

    /**
     * The toolbar's current visibility is the state. While it is visible, the window goes full
     * screen and the system bars are hidden; while it is hidden, the flag is cleared and the bars
     * return.
     */
    fun toggleToolbar() {
        with(binding.pdfViewerToolbar) {
            if (isVisible) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                this@PDFViewerActivity.hideSystemBars(binding.pdfView)
                d_2.b(this)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                this@PDFViewerActivity.showSystemBars(binding.pdfView)
                d_2.d(this)
            }
        }
    }

    // Handle the result from the Activity that redirects you to settings
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Mirrors onRequestPermissionsResult for the settings-screen route, where the grant is
        // only seen on return, so access is rechecked rather than resultCode being read.
        if (requestCode == 1000) {
            if (hasStoragePermission()) {
                checkPermission()
            } else {
                showToast(
                    0,
                    this,
                    "Storage permission denied"
                )
                finish()
            }
        }
    }

    /**
     * Splash and URI launches close at once. Every other launch goes through loadBackPressInterAd,
     * and only its callback, which also stores the ad state, finishes the activity: with RESULT_OK
     * when resultChanged is set, or with a plain back press otherwise.
     */
    override fun onBackPressed() {
        if (isFromSplash) {
            super.onBackPressed()
        } else {
            d_2.R("documents_view_backpress")
            loadBackPressInterAd(this) {
                adState = it
                if (resultChanged) {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        isFromSplash = intent?.getBooleanExtra("isFromSplash", false) ?: false

        // A path extra takes precedence over a data URI. An intent with neither leaves the viewer
        // empty, but the toolbar and ads are still set up below.
        when {
            intent.hasExtra("path") -> {
                val path = intent.getStringExtra("path") ?: ""
                val file = File(path)
                isTrash = intent?.getBooleanExtra("isTrash", false) ?: false

                // Size and date are read from the file itself; for a file that does not exist,
                // File reports a length and date of 0.
                val fileItem = MediaFileItem(
                    path = file.absolutePath,
                    size = file.length(),
                    dateModified = file.lastModified(),
                )
                currentFile = fileItem
                binding.pdfViewerToolbar.title = fileItem.name

                loadPdf(fileItem)
                // Overwrites the title taken from fileItem.name with the name of the File built
                // from the extra.
                binding.pdfViewerToolbar.title = file.name
            }

            intent != null && intent.data != null -> {
                // A URI launch counts as a splash launch, so back skips the interstitial and no
                // after-splash ad is requested.
                isFromSplash = true
                pendingIntent = intent
                checkPermission()

            }
        }


        with(binding.pdfViewerToolbar) {
            setNavigationOnClickListener {
                // Trash previews close directly, without the interstitial or the result handling
                // in onBackPressed.
                if (isTrash) {
                    finish()
                } else {
                    @Suppress("DEPRECATION")
                    this@PDFViewerActivity.onBackPressed()
                }
            }
            setOnMenuItemClickListener(PDFMenuItemClickListener(this@PDFViewerActivity))
        }




        if (!isFromSplash) {
            loadInterAdAfterSplash(this)
            adState = false
        }

        if (canShowAds()) {
            loadBottomBannerAd(
                adPlacement = getString(R.string.preview_banner),
                copyView = {
                    if (it != null) {
                        d_2.b(binding.shimmerLayout.root)
                        val bottomBanner = binding.bottomBanner
                        d_2.d(bottomBanner.root)
                        val frame = bottomBanner.adContainer
                        frame.apply {
                            // The container is emptied first, so a repeated callback leaves only
                            // one banner in it.
                            if (childCount > 0) removeAllViews()
                        }

                        // A view that still has a parent cannot be added to another ViewGroup, so
                        // the banner is detached from its previous parent first.
                        if (it.parent != null) {
                            val parent = it.parent as ViewGroup?
                            if (parent != null) {
                                parent.removeView(it)
                            }
                        }
                        frame.addView(it)
                    }
                },
                loadMainAd = {
                    d_2.b(binding.shimmerLayout.root)
                })
        } else {
            d_2.b(binding.shimmerLayout.root)
        }

    }

    /** Shows the current page and the page count under the file name. */
    override fun onPageChanged(page: Int, pageCount: Int) {
        // page is zero-based, so the first of 12 pages shows as "1 / 12".
        binding.pdfViewerToolbar.subtitle = "${page + 1} / $pageCount"
    }

    /** A file the viewer cannot open is reported; the screen stays for the menu's actions. */
    override fun onError(t: Throwable?) {
        showToast(0, this, "Cannot open this PDF")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Night mode is cleared on each destroy, so it lasts only while this viewer is open.
        settings.prefs.edit().putBoolean("pdf_night_mode", false).apply()
    }

}
