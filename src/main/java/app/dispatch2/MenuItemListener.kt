package app.dispatch2

import analytics.ConnectorHolder
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.b3_2
import app.util.Consumer
import app.util.compat.MiscHelper
import builders.ResultBuilder
import callbacks.ValueCallback
import checks.TypeGuard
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
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.encoders.EncodingException
import crashreport.ReportWithSession
import dispatch.StoreOperation
import eventstore.EventDatabase
import eventstore.MetadataEntry
import eventstore.StoreFunction
import eventstore.StoreTask
import guard.GuardedSection
import handlers.BindTarget
import handlers.ItemBinder
import handlers.MultiDispatcher
import handlers.SwitchHandler
import inject.DeferredCallback
import inject.ValueProvider
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import logging.PlaybackHelper
import model.TransportTarget
import nativecrash.NativeComponent
import nativecrash.NativeComponentProxy
import observe.ValueObserver
import proxy.ConnectorProxy
import render.RenderItem
import response.ServerResponse
import scheduling.JobPlanner
import scheduling.RescheduleTask
import scheduling.UploadTask
import tasks.PendingTask
import tasks.StorageContextHolder
import tasks.TaskContinuation
import time.TimeSource
import transport.BackendRequest
import transport.FileListHolder
import transport.PicturesAndVideosAdapter

/**
 * One listener type serves many callback interfaces, and `kind` picks the behaviour. Each kind
 * casts `payload` to a different type, so a kind paired with the wrong payload throws
 * ClassCastException on first use.
 */
class MenuItemListener(
    @JvmField val kind: Int,
    @JvmField val payload: Any?
) : Consumer<Any?>,
    StorageContextHolder,
    b3_2,
    GuardedSection,
    StoreFunction,
    DeferredCallback,
    TaskContinuation,
    ItemBinder,
    ValueObserver {

    /**
     * Same as the primary constructor with the argument order swapped, so both (kind, payload) and
     * (payload, kind) call sites build the same object.
     */
    constructor(payload: Any?, kind: Int) : this(kind, payload)

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Kind 10 sends the request as a gzip-compressed JSON POST. It returns
            // FileListHolder(status, redirect URL or null, wait millis), and every failure becomes
            // a holder instead of an exception.
            10 -> run {
                val backend = payload as PicturesAndVideosAdapter
                val request = input as BackendRequest
                val url = request.url
                val logBackendName = PlaybackHelper.getLogTag("CctTransportBackend")
                if (Log.isLoggable(logBackendName, 4)) {
                    Log.i(logBackendName, String.format("Making request to: %s", url))
                }
                val connection = (request.url.openConnection() as HttpURLConnection).apply {
                    setConnectTimeout(30000)
                    val config = backend.readTimeout
                    setReadTimeout(config)
                    setDoOutput(true)
                    // Redirects are not followed here, so a 301/302/307 comes back to the caller
                    // with its Location.
                    setInstanceFollowRedirects(false)
                    setRequestMethod("POST")
                    setRequestProperty(
                        "User-Agent",
                        String.format("datatransport/%s android/", "3.1.8")
                    )
                    // This header must match the body, which is written through GZIPOutputStream
                    // below.
                    setRequestProperty("Content-Encoding", "gzip")
                    setRequestProperty("Content-Type", "application/json")
                    setRequestProperty("Accept-Encoding", "gzip")
                    val apiKey = request.apiKey
                    // The key header is only sent when the request carries a key.
                    apiKey?.let { setRequestProperty("X-Goog-Api-Key", it) }
                }

                try {
                    // Closing the gzip stream writes its trailer before the connection stream
                    // closes. Nesting the use blocks this way keeps that order.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipStream ->
                            backend.encoder.encode(
                                request.body,
                                BufferedWriter(OutputStreamWriter(gzipStream))
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    PlaybackHelper.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return@run FileListHolder(500, null, 0L)
                } catch (e: UnknownHostException) {
                    PlaybackHelper.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return@run FileListHolder(500, null, 0L)
                } catch (e: EncodingException) {
                    PlaybackHelper.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return@run FileListHolder(400, null, 0L)
                } catch (e: IOException) {
                    PlaybackHelper.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return@run FileListHolder(400, null, 0L)
                }

                // Reading the status code is what completes the exchange with the server.
                val responseCode = connection.responseCode
                val logTag = PlaybackHelper.getLogTag("CctTransportBackend")
                if (Log.isLoggable(logTag, 4)) {
                    Log.i(logTag, String.format("Status Code: %d", responseCode))
                }
                PlaybackHelper.logHeader(
                    connection.getHeaderField("Content-Type"),
                    "CctTransportBackend",
                    "Content-Type: %s"
                )
                PlaybackHelper.logHeader(
                    connection.getHeaderField("Content-Encoding"),
                    "CctTransportBackend",
                    "Content-Encoding: %s"
                )

                when (responseCode) {
                    302, 301, 307 -> {
                        val location = connection.getHeaderField("Location")
                        FileListHolder(responseCode, URL(location), 0L)
                    }
                    200 -> {
                        connection.inputStream.use { stream ->
                            val contentEncoding = connection.getHeaderField("Content-Encoding")
                            // Only a gzip response is decompressed. Any other Content-Encoding, or
                            // none, is read as is.
                            val finalStream = if ("gzip" == contentEncoding) {
                                GZIPInputStream(stream)
                            } else {
                                stream
                            }
                            finalStream.use { decodedStream ->
                                val reader = BufferedReader(InputStreamReader(decodedStream))
                                // Only nextRequestWaitMillis is kept from the parsed body. Every
                                // non-200 status carries a wait of 0.
                                val parsedData = ServerResponse.parse(reader).nextRequestWaitMillis
                                FileListHolder(responseCode, null, parsedData)
                            }
                        }
                    }
                    else -> FileListHolder(responseCode, null, 0L)
                }
            }

            else -> run {
                // Groups the metadata rows of the cursor by their event id.
                @Suppress("UNCHECKED_CAST")
                val metadataById = payload as MutableMap<Any?, Any?>
                // Expects columns in the order (0) event id, (1) and (2) the two metadata strings.
                // Results go into the payload map and the call returns null. An empty cursor
                // leaves the map untouched.
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    @Suppress("UNCHECKED_CAST")
                    var entries = metadataById[id] as MutableSet<Any?>?
                    if (entries == null) {
                        // The first row for an id creates its set, and later rows with the same id
                        // add to it.
                        entries = HashSet()
                        metadataById[id] = entries
                    }
                    entries.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
                }
                null
            }
        }
    }

    override fun bind(view: BindTarget, position: Int) {
        val renderer = payload as RenderItem
        view.attach(renderer)
    }

    override fun onChanged(value: Any?) {
        (payload as ValueCallback).invoke(value)
    }

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val activity = payload as PDFSplashActivity
                // The flag is cleared before openNextScreen runs, so the activity no longer counts
                // as waiting for a result when it moves on.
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

    override fun onClick(view: View): Boolean {
        val behavior = payload as SideSheetBehavior<*>
        behavior.x(kind)
        // Returning true marks the click as handled.
        return true
    }

    override fun onDeferredReady(result: ValueProvider) {
        when (kind) {
            19 -> {
                val crashReporter = payload as NativeComponentProxy
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                // Makes the native component reachable through componentRef from this point on.
                crashReporter.componentRef.set(result.get() as NativeComponent)
            }

            22 -> {
                @Suppress("UNCHECKED_CAST")
                val connectorRef = (payload as ConnectorHolder).connectorRef as AtomicReference<Any?>
                // The supplied value goes only to TypeGuard.verify and is never stored. The
                // reference is then cleared.
                TypeGuard.verify(result.get())
                connectorRef.set(null)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val connectorRef = (payload as ConnectorProxy).connectorRef as AtomicReference<Any?>
                TypeGuard.verify(result.get())
                connectorRef.set(null)
            }
        }
    }

    override fun compute(): Any? {
        return when (kind) {
            11 -> run {
                val store = payload as EventDatabase
                // Example: now = 1_000_000 and cleanupAgeMillis = 400_000 give cutoff = 600_000.
                val cutoff = (store.clock as TimeSource).now() - store.config.cleanupAgeMillis
                store.inTransaction(StoreOperation(store, cutoff, 2)) as Int
            }

            12 -> run {
                val store = (payload as UploadTask).eventStore as EventDatabase
                store.inTransaction(StoreTask(store, 0))
                null
            }

            13 -> run {
                val store = payload as EventDatabase
                // Kind 13 reads all dropped-event counts inside one transaction. Rows are handed
                // to MultiDispatcher together with droppedCounts and builder.
                val builder = ResultBuilder(11)
                val droppedCounts = HashMap<Any?, Any?>()
                val db: SQLiteDatabase = store.database()
                db.beginTransaction()
                try {
                    val metrics = EventDatabase.readCursor(
                        db.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        MultiDispatcher(7, store, droppedCounts, builder)
                    )
                    // Only reached if readCursor did not throw. Otherwise endTransaction in the
                    // finally block rolls the transaction back.
                    db.setTransactionSuccessful()
                    metrics
                } finally {
                    db.endTransaction()
                }
            }

            else -> run {
                val flusher = payload as RescheduleTask
                val store = flusher.eventStore as EventDatabase
                // Every target returned by the store is scheduled with the same arguments (1,
                // false).
                for (target in store.inTransaction(SwitchHandler(8)) as Iterable<*>) {
                    (flusher.workScheduler as JobPlanner).schedule(
                        target as TransportTarget,
                        1,
                        false
                    )
                }
                null
            }
        }
    }

    override fun handleResult(result: PendingTask): Any? {
        return when (kind) {
            20 -> run {
                // A failed enqueue returns false and leaves the report file in place.
                if (!result.isSuccessful()) {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", result.getException())
                    return@run false
                }
                val report = result.getResult() as ReportWithSession
                val logger = MiscHelper.instance
                logger.logDebug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId)
                val artifactFile: File = report.reportFile
                // A failed delete is only logged as a warning. The method still returns true
                // because the enqueue succeeded.
                if (artifactFile.delete()) {
                    val logMsg = "Deleted report file: ${artifactFile.path}"
                    logger.logDebug(logMsg)
                } else {
                    val warningMsg = "Crashlytics could not delete report file: ${artifactFile.path}"
                    logger.logWarning(warningMsg, null)
                }
                true
            }

            else -> run {
                (payload as CountDownLatch).countDown()
                null
            }
        }
    }


    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Only kind 2 falls through to the final return. The other kinds return directly.
        var menuResults = true
        when (kind) {
            2 -> run {
                val sheet = payload as EqualizerSheet
                // Each menu id maps to a fixed preset index, with Custom 0, Normal 1 and Classical
                // 2 through Rock 10. The label is refreshed after every preset change.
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
                    // The category is set on the view model before navigating, so it is in place
                    // when the search screen opens.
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
                // When offline, the fragment goes to the connect-internet screen and no menu
                // action runs.
                if (!fragment.connectionViewModel().networkState().isConnected()) {
                    fragment.navigateTo(R.id.googleDriveFragment, R.id.connectInternetFragment)
                    return false
                }
                val itemId = menuItem.itemId
                if (itemId == R.id.logout) {
                    val oauthManager = fragment.diComponent.dropboxManager().authHolder.oauthUtil.value as DropboxOAuthUtil
                    val context = fragment.diComponent.dropboxManager().context()
                    oauthManager.logout(context)
                    fragment.navigateBack(R.id.dropBoxFragment)
                } else if (itemId == R.id.newFolder) {
                    fragment.createNewFolder()
                } else if (itemId == R.id.refresh) {
                    fragment.refresh()
                }
                // Returns false even when logout, new folder or refresh ran.
                return false
            }

            8 -> {
                val fragment = payload as FavoriteFragment
                if (menuItem.itemId == R.id.search) {
                    val viewModel4 = fragment.diComponent.fileViewModel()
                    // The search category is set to "All" here, unlike the apps and archives
                    // screens, which use a string resource.
                    viewModel4.searchCategory = "All"
                    fragment.navigateTo(R.id.favoriteFragment, R.id.action_favoriteFragment_to_searchFragment)
                    return true
                } else {
                    return false
                }
            }

            else -> {
                val fragment = payload as PhotoViewFragment
                fragment.onMenuItemSelected(menuItem)
                // Selection is delegated to the fragment, and the event is always reported as not
                // consumed.
                return false
            }
        }

        return menuResults
    }

}
