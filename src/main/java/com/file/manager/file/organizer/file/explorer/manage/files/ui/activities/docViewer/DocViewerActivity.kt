/*
 * Shows a word-processing, text or slide document in the office engine's MainControl and acts as
 * that engine's IMainFrame host. A document arrives in one of two ways: a "path" extra, which
 * opens at once, or intent data, which first passes the storage-permission check and is then
 * resolved to a path. openDocument builds a new MainControl each time it runs: on first load,
 * after night mode is switched and after a rename. openFileFinish then places the engine's view in
 * docContainer. The bottom-sheet menu drives share, rename, delete, rotate and page jumps, and the
 * renamed and isFromSplash flags decide how back navigation ends the screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.view.isVisible
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.adShown
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadBanner
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadInterstitial
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.showInterstitial
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash.MoveToTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.PDFActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.canShowAds
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.deleteFiles
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileInfoFromUri
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hasStoragePermission
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hideSystemUi
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isLandscape
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openAppSettings
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.requestManageStoragePermission
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.requestStoragePermission
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shareFiles
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showSystemUi
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.GotoPageDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.PDFMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.TrashViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtavo.office.officereader.beans.AToolsbar
import com.evtavo.office.pg.control.PGControl
import com.evtavo.office.system.IMainFrame
import com.evtavo.office.system.MainControl
import com.evtavo.office.wp.control.WPControl
import com.evtavo.office.wp.scroll.WordScrollHandle
import app.binding.ToolbarFrameBinding
import app.dialogs2.FileInfoDialog
import app.listeners2.ResultCallback
import handlers.SwitchHandler
import kotlinx.coroutines.launch
import app.model2.FileDirItem
import app.model2.MediaFileItem
import app.model2.PdfViewSettings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.SettingsPrefs
import java.io.File

class DocViewerActivity :
    BaseActivity(),IMainFrame {
    /**
     * Engine control for the open document. It is replaced on every openDocument call and set to
     * null by dispose, so each mainControl!! here assumes a document is open.
     */
    private var mainControl: MainControl? = null
    /**
     * Document currently shown. Its path selects the extension-based behaviour of openFileFinish,
     * the page jump and dispose, and a rename rewrites it in place.
     */
    private var currentDoc: MediaFileItem? = null
    /**
     * Passed to MainControl when it can be built; dispose destroys its layout only for doc and
     * docx paths.
     */
    private var wordScrollHandle: WordScrollHandle? = null
    /**
     * Returned unchanged by getViewBackground to the engine.
     */
    private val viewBackground: Any = Color.GRAY
    /**
     * Backing value for isThumbnail and setThumbnail.
     */
    private var thumbnail = false
    /**
     * Backing value for isWriteLog and setWriteLog, true until the engine changes it.
     */
    private var writeLog = true
    /**
     * One-pixel gray strip that openFileFinish places above the document view.
     */
    var placeholderView: View? = null
    /**
     * Launch intent kept while storage permission is pending; checkPermission reads its data once
     * access is granted.
     */
    var pendingIntent: Intent? = null
    /**
     * Set after a rename so that back navigation finishes with RESULT_OK.
     */
    var renamed = false
    /**
     * Read from the "isTrash" extra and only forwarded to the menu sheet.
     */
    var isTrash = false

    val binding by lazy {
        ToolbarFrameBinding.inflate(layoutInflater)
    }
    val prefs: SettingsPrefs by inject()
    val viewModel: TrashViewModel by viewModel()

    /** The trash view model under the name the trash task's callback reads. */
    val trashViewModel: TrashViewModel get() = viewModel

    /**
     * Creates a new MainControl and opens the document's path. The night-mode preference is read
     * only here, so a change takes effect only through another call. Any exception is printed and
     * leaves the container without a new document.
     */
    private fun openDocument(doc: MediaFileItem) {
        try {
            // If creating or configuring the scroll handle throws, the failure branch builds the
            // control without it, so the document can still open.
            val handleResult = runCatching {
                wordScrollHandle = WordScrollHandle(activity)
                wordScrollHandle?.setHandler(SwitchHandler(5))
            }
            handleResult.onSuccess {
                mainControl = MainControl(
                    activity, wordScrollHandle,
                    0,
                    prefs.sharedPreferences.getBoolean("doc_night_mode", false)
                )
            }
            handleResult.onFailure {
                mainControl = MainControl(
                    activity,
                    0,
                    prefs.sharedPreferences.getBoolean("doc_night_mode", false)
                )
            }
            mainControl?.openFile(doc.path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when the "isFromSplash" extra says so and forced true for intent-data launches; when
     * true, back skips the interstitial and onCreate does not preload one.
     */
    var isFromSplash = false
    var permissionDialog: AlertDialog? = null
    /**
     * Shows a non-cancelable dialog while storage access is missing. With access, it resolves
     * pendingIntent's data to name, path, size and modification time and opens that file. Both
     * permission callbacks call it again after a grant.
     */
    private fun checkPermission() {
        if (!hasStoragePermission(this)) {
            val action = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestManageStoragePermission(this)
                } else {
                    if (d_2.j0(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        openAppSettings(this, packageName)
                    } else {
                        requestStoragePermission(this)
                    }
                }
            }
            val builder = MaterialAlertDialogBuilder(this)
            builder.setTitle(getString(R.string.permission_required))
            builder.setMessage(
                getString(R.string.access_storage_prompt)
            )
            builder.setCancelable(false)
            // Declining closes the viewer, because nothing can be shown without access.
            builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            builder.setPositiveButton(
                getString(R.string.allow)
            ) { _, _ ->
                action.invoke()
            }
            permissionDialog = builder.create()
            permissionDialog?.show()
        } else {
            // With access but no pending data, nothing is opened.
            if (pendingIntent?.data != null) {
                getFileInfoFromUri(this, pendingIntent?.data) { filename, path, size, lastModified ->
                    val doc = MediaFileItem(
                        path,
                        filename,
                        size = size,
                        lastModified = lastModified
                    )
                    // currentDoc is set before openDocument because the menu, openFileFinish and
                    // dispose all read it.
                    currentDoc = doc
                    binding.docViewerToolbar.title =
                        doc.name
                    openDocument(doc)
                }
            }
        }
    }

    /**
     * Opens the menu sheet with the stored night-mode flag, the current orientation and the
     * document path, which is an empty string when no document is set.
     */
    private fun showSheetMenu() {
        PDFMenuSheet.newInstance(
            PdfViewSettings(
                prefs.sharedPreferences.getBoolean("doc_night_mode", false),
                isLandscape(this),
                false
            ),
            currentDoc?.path ?: "",
            isTrash
        ) { action ->
            when (action) {
                PDFActionType.NIGHT_MODE -> {
                    // Flips the stored flag and reopens the document, because openDocument reads
                    // the flag only when it builds MainControl.
                    val nightMode = !prefs.sharedPreferences.getBoolean("doc_night_mode", false)
                    prefs.sharedPreferences.edit { putBoolean("doc_night_mode", nightMode) }
                    currentDoc?.let { openDocument(it) }
                }

                PDFActionType.SHARE -> {
                    if (currentDoc?.path != null) {
                        val uris = arrayListOf(currentDoc?.path ?: "")
                        shareFiles(this, uris)
                    }
                }

                PDFActionType.RENAME -> {
                    // The dialog returns the new full path. The name is taken from it through
                    // c_2.G, and the document is reopened from the new location.
                    RenameDialogFragment.newInstance(currentDoc?.path ?: "") { newValue ->
                        renamed = true
                        currentDoc?.path = newValue
                        currentDoc?.name = c_2.G(newValue)
                        currentDoc?.let {
                            binding.docViewerToolbar.title = it.name
                            openDocument(it)
                        }
                    }.show(supportFragmentManager, "rename_dialog")
                }

                PDFActionType.PROPERTIES -> {
                    if (currentDoc?.path != null) {
                        FileInfoDialog(this, currentDoc?.path ?: "").show()
                    }
                }

                PDFActionType.DELETE -> {
                    DeleteBottomSheet.newInstance({ deletePermanently ->
                        if (deletePermanently) {
                            // Permanent deletion reports RESULT_OK and closes at once; the !!
                            // throws if no document is loaded.
                            val path = currentDoc?.path!!
                            val extension = currentDoc?.path?.let { c_2.F(it) } ?: ""
                            deleteFiles(this, listOf(FileDirItem(path, extension)), false, null)
                            setResult(RESULT_OK, Intent())
                            finish()
                        } else {
                            // The task's callback records the trash entries, sets RESULT_OK and
                            // closes the viewer.
                            MoveToTrashTask(this, ResultCallback(0, this))
                                .execute(listOf(currentDoc?.path!!))
                        }
                    }, false).show(supportFragmentManager, "delete_dialog")
                }

                PDFActionType.ROTATE -> {
                    // Locks the orientation to the opposite of the current one, and the lock
                    // remains when the device is turned.
                    requestedOrientation = if (isLandscape(this)) {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }

                PDFActionType.GO_TO_PAGE -> {
                    // The callback is stored on GotoPageDialog itself and must be assigned before
                    // the dialog is shown; it replaces any callback assigned earlier.
                    GotoPageDialog.callback = { pageNo ->
                        when (currentDoc?.path?.let { c_2.F(it) }) {
                            "ppt", ".ppt", "pptx", ".pptx" -> {
                                // Extensions from c_2.F count as slides with or without a leading
                                // dot; every other extension is handled as a word-processing
                                // document. Either cast throws if the engine holds another control
                                // type.
                                val control = mainControl!!.appControl as PGControl
                                // pages are entered 1-based
                                if (control.pgView.pgModel.slideCount >= pageNo) {
                                    // Example: with 12 slides, entering 12 passes the check and
                                    // shows slide index 11, while entering 13 shows the toast.
                                    control.pgView.showSlide(pageNo - 1, false)
                                } else {
                                    showToast(0, this, "Invalid page number")
                                }
                            }

                            else -> {
                                val control = mainControl!!.appControl as WPControl
                                if (control.wpView.pageCount >= pageNo) {
                                    // Sends the action code with the zero-based index, so page 3
                                    // of a 5-page document is sent as 2.
                                    control.actionEvent(805306370, pageNo - 1)
                                } else {
                                    showToast(0, this, "Invalid page number")
                                }
                            }
                        }
                    }
                    GotoPageDialog().show(supportFragmentManager, "")
                }

                else -> {}
            }
        }.show(supportFragmentManager, "")

    }


    /**
     * The toolbar's visibility is the only state. Visible means enter full screen: set the window
     * flag, hide the system bars and pass the toolbar to d_2.b. Hidden means the reverse, with
     * d_2.d.
     */
    fun toggleFullScreen() {
        if (binding.docViewerToolbar.isVisible) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            hideSystemUi(this, binding.docContainer)
            d_2.b(binding.docViewerToolbar)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            showSystemUi(this, binding.docContainer)
            d_2.d(binding.docViewerToolbar)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val intentData = intent
        isFromSplash = intentData?.getBooleanExtra("isFromSplash", false) ?: false
        // A "path" extra opens the file with no permission check. Size and time come from File,
        // which reports 0 for a file that does not exist.
        if (intent.hasExtra("path")) {
            val file = File(intent.getStringExtra("path").orEmpty())
            isTrash = intent.getBooleanExtra("isTrash", false)
            val doc = MediaFileItem(
                file.absolutePath,
                size = file.length(),
                lastModified = file.lastModified(),
            )
            currentDoc = doc
            binding.docViewerToolbar.title =
                file.name
            openDocument(doc)
        } else {
            // Otherwise only intent data is handled, treated as a splash launch and sent through
            // the permission flow; with neither, nothing is opened.
            if (intent != null && intent.data != null) {
                isFromSplash = true
                pendingIntent = intent
                checkPermission()
            }


        }
        binding.docViewerToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.docViewerToolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.btnPDFMore -> {
                    showSheetMenu()
                    true

                }

                R.id.btnPDFMax -> {
                    toggleFullScreen()
                    true

                }

                else -> false
            }
        }
        // A tap on the document area while the toolbar is hidden leaves full screen; taps while it
        // is visible do nothing here.
        binding.docContainer.setOnClickListener {
            if (!binding.docViewerToolbar.isVisible) {
                toggleFullScreen()
            }
        }
        // The interstitial is preloaded only when onBackPressed will show one, and adShown is
        // cleared for this screen.
        if (!isFromSplash) {
            loadInterstitial(this)
            adShown = false
        }
        if (canShowAds(this)) {
            // On success the shimmer is hidden and the banner container receives the ad view. Old
            // children are removed and the view is detached from any earlier parent, because
            // addView throws for a view that already has one. On failure only the shimmer is
            // hidden.
            loadBanner(this, getString(R.string.preview_banner), {
                d_2.b(binding.shimmerLayout.root)
                d_2.d(binding.bottomBanner.root)
                if (binding.bottomBanner.root.childCount > 0) {
                    binding.bottomBanner.root.removeAllViews()
                }
                if (it.parent != null) {
                    val viewParent = it.parent as ViewGroup?
                    viewParent?.removeView(it)
                }
                binding.bottomBanner.root.addView(it)
            }, {
                d_2.b(binding.shimmerLayout.root)
            })
        } else {
            d_2.b(binding.shimmerLayout.root)
        }
    }

    /**
     * Clears the container and stacks a one-pixel-high gray view above the engine's view, which
     * fills the rest. For txt, doc and docx with at least one page, it then sends the same action
     * code as the page jump, with index 0.
     */
    override fun openFileFinish() {
        placeholderView = View(this).apply {
            setBackgroundColor(Color.GRAY)
        }
        binding.docContainer.removeAllViews()
        val placeholderParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 1
        )
        binding.docContainer.addView(placeholderView, placeholderParams)
        val docView = mainControl?.view
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.docContainer.addView(docView, params)
        var scrollX = 0
        var scrollY = 0
        // Keeps the last scroll position the document view reports.
        docView?.setOnScrollChangeListener(
            { _, x: Int, y: Int, _, _ ->
                scrollX = x
                scrollY = y
            },
        )
        // Scrolls the view back to the recorded position from a coroutine started on the scope
        // d_2.I returns.
        d_2.I(this).launch {
            docView?.scrollTo(scrollX, scrollY)
        }
        when (currentDoc?.path?.let { c_2.F(it) }) {
            "txt" -> {
                // For text files a further layout pass is requested after the view is attached.
                binding.docContainer.post {
                    binding.docContainer.requestLayout()
                }
                val control = mainControl!!.appControl as WPControl
                if (control.wpView.pageCount > 0) {
                    control.actionEvent(805306370, 0)
                }
            }

            "doc", "docx" -> {
                val control = mainControl!!.appControl as WPControl
                if (control.wpView.pageCount > 0) {
                    control.actionEvent(805306370, 0)
                }
            }
        }
    }

    /**
     * The flag is ignored; each call flips the current state.
     */
    override fun fullScreen(b: Boolean) {
        toggleFullScreen()
    }

    /**
     * Only request code 1000 is handled. After a grant, checkPermission opens the pending
     * document; after a denial, a toast is shown and the viewer closes.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSONS_RW_EXTERNAL_STORAGE_REQUEST_CODE -> {
                if (hasStoragePermission(this)) {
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
    }


    /**
     * Night mode is reset when the screen is destroyed, so each new viewer starts with it off.
     */
    override fun onDestroy() {
        super.onDestroy()
        prefs.sharedPreferences.edit { putBoolean("doc_night_mode", false) }
    }


    /**
     * Handles results arriving through onActivityResult with the same request code in the same way
     * as onRequestPermissionsResult.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int, data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PERMISSONS_RW_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (hasStoragePermission(this)) {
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
     * Engine notifications that this host leaves empty.
     */
    override fun completeLayout() {

    }

    override fun changePage(i: Int) {

    }

    override fun changeZoom() {

    }

    override fun error(i: Int) {

    }

    /**
     * Default encoding the engine is given for text files.
     */
    override fun getTXTDefaultEncode(): String {
        return "GBK"
    }

    /**
     * Both bar heights report DEFAULT_VALUE, which is 0.
     */
    override fun getBottomBarHeight(): Int {
        return DEFAULT_VALUE
    }

    override fun getPageListViewMovingPosition(): Byte {
        return 0
    }

    override fun getWordDefaultView(): Byte {
        return 0
    }

    override fun getTopBarHeight(): Int {
        return DEFAULT_VALUE
    }

    override fun getAppName(): String {
        return getString(R.string.app_name)
    }

    override fun getViewBackground(): Any {
        return viewBackground
    }

    /**
     * Prefers the app's external files directory and falls back to filesDir when
     * getExternalFilesDir returns null, so the result is never null.
     */
    override fun getTemporaryDirectory(): File {
        var externalFilesDir: File? = this.getExternalFilesDir(null)
        if (externalFilesDir == null) {
            externalFilesDir = this.filesDir
        }
        return externalFilesDir!!
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Looks up a string resource by name. An unknown name gives identifier 0, getString then
     * throws, and the empty string is returned.
     */
    override fun getLocalString(s: String): String {
        return try {
            getString(resources.getIdentifier(s, "string", packageName))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Fixed answers to the engine's feature queries; only isThumbnail and isWriteLog vary, through
     * their setters.
     */
    override fun isChangePage(): Boolean {
        return true
    }

    override fun isDrawPageNumber(): Boolean {
        return true
    }

    override fun isIgnoreOriginalSize(): Boolean {
        return false
    }

    override fun isPopUpErrorDlg(): Boolean {
        return true
    }

    override fun isShowFindDlg(): Boolean {
        return true
    }

    override fun isShowPasswordDlg(): Boolean {
        return true
    }

    override fun isShowProgressBar(): Boolean {
        return true
    }

    override fun isShowTXTEncodeDlg(): Boolean {
        return true
    }

    override fun isShowZoomingMsg(): Boolean {
        return false
    }

    override fun isThumbnail(): Boolean {
        return thumbnail
    }

    override fun isTouchZoom(): Boolean {
        return true
    }

    override fun isWriteLog(): Boolean {
        return writeLog
    }

    override fun isZoomAfterLayoutForWord(): Boolean {
        return false
    }

    /**
     * Returns false for every event and does no other work.
     */
    override fun onEventMethod(
        view: View?, e1: MotionEvent?, e2: MotionEvent?, v: Float, v1: Float,
        b1: Byte,
    ): Boolean {
        return false
    }

    override fun setFindBackForwardState(b: Boolean) {}

    override fun setIgnoreOriginalSize(b: Boolean) {}

    override fun setThumbnail(b: Boolean) {
        thumbnail = b
    }

    override fun setWriteLog(b: Boolean) {
        writeLog = b
    }

    override fun showProgressBar(b: Boolean) {

    }

    override fun updateToolsbarStatus() {

    }

    override fun updateViewImages(arrayList: List<View>) {

    }



    /**
     * Releases the engine in this order: the control is disposed, then the scroll handle's layout
     * for doc and docx, then any AToolsbar child of docContainer. Afterwards mainControl is null,
     * so each mainControl!! throws until openDocument runs again.
     */
    override fun dispose() {
        mainControl?.dispose()
        mainControl = null
        when (currentDoc?.path?.let { c_2.F(it) }) {
            "doc", "docx" -> {
                wordScrollHandle?.destroyLayout()
            }
        }
        val vg = binding.docContainer
        for (i in 0 until vg.childCount) {
            if (vg.getChildAt(i) is AToolsbar) {
                val tb = vg.getChildAt(i) as AToolsbar
                tb.dispose()
            }
        }
    }


    /**
     * Code 0 goes back, which may show an interstitial. Code 15 opens a fixed web address with
     * ACTION_VIEW. The other listed codes only return true, and unlisted codes return false. An
     * exception is logged through the engine's error kit and reported as true, which needs
     * mainControl to be non-null.
     */
    override fun doActionEvent(i: Int, o: Any?): Boolean {
        try {
            when (i) {
                0 -> {
                    onBackPressed()
                    return true
                }
                15 -> {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://office-reader.example/about"))
                    startActivity(intent)
                    return true
                }
                20, 805306369 -> {
                    return true
                }
                536870912 -> {
                    return true
                }
                536870913 -> {
                    return true
                }
                536870941, 536870940, 536870939, 536870938, 536870937 -> {
                    return true
                }
                1073741828, 268435464, 25 -> {
                    return true
                }
                788529153 -> {
                    return true
                }
                788529152, 788529154 -> {
                    return true
                }
            }
        } catch (e: Exception) {
            mainControl!!.sysKit.errorKit.writerLog(e)
            return true
        }
        return false
    }

    /**
     * A splash launch goes straight back. Otherwise d_2.R is called with the event name and the
     * interstitial is shown first.
     */
    override fun onBackPressed() {
        if (isFromSplash) {
            super.onBackPressed()
        } else {
            d_2.R("documents_view_backpress")
            // The ad's completion callback records adShown. After a rename it finishes with
            // RESULT_OK and an empty intent; otherwise it uses the default back handling.
            showInterstitial(this) {
                adShown = it
                if (renamed) {
                    setResult(RESULT_OK, Intent())
                    finish()
                } else {
                    super.onBackPressed()
                }
            }
        }

    }

    companion object {
        /**
         * Height reported for both the top and bottom bars.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Request code that both permission callbacks compare against.
         */
        private const val PERMISSONS_RW_EXTERNAL_STORAGE_REQUEST_CODE = 1000

    }
}
