/*
 * Gives screens access to a few shared objects under many aliases: five lazily created holders and
 * some direct Koin lookups. Every alias of one kind reads the same lazy, so the first read of any
 * of them creates the object for this component, and later reads return that object. The
 * package-event flow lives in the companion, so all components share it.
 */
package di

import app.prefs.SettingsPrefs
import app.viewmodel2.SessionViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.di.DropboxComponents
import com.file.manager.file.organizer.file.explorer.manage.files.di.InjectDropBoxViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.di.InjectFileViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.di.InjectPhotoViewerViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.di.InjectSafeFolderViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.di.InjectSessionViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.di.InjectSettingsPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder.SafeFolderDataViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import filelist.FileListViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import main.MainViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The screens' way to the objects Koin keeps: the shared file view model, the session state, the
 * settings and the other view models, each made when first asked for. The screens name the same
 * object in several ways; those names all lead here.
 */
class DiComponent : KoinComponent {

    /**
     * Each lazy runs its initializer, built with this component, on the first read of any alias
     * that uses it and keeps the result. Kotlin's default lazy is synchronized, so concurrent
     * first reads still create only one object per component.
     */
    private val files: Lazy<FileViewModel> = lazy(InjectFileViewModel(this))
    private val session: Lazy<SessionViewModel> = lazy(InjectSessionViewModel(this))
    private val settings: Lazy<SettingsPrefs> = lazy(InjectSettingsPrefs(this))
    private val dropBox: Lazy<DropBoxViewModel> = lazy(InjectDropBoxViewModel(this))
    private val safeFolder: Lazy<SafeFolderDataViewModel> = lazy(InjectSafeFolderViewModel(this))
    /**
     * Unlike the others, this Lazy is public itself, so callers read photoViewVM.value and can
     * check isInitialized without creating the view model.
     */
    val photoViewVM: Lazy<PhotoViewerViewModel> = lazy(InjectPhotoViewerViewModel(this))

    // The shared file view model
    @get:JvmName("fileViewModelValue")
    val fileViewModel: FileViewModel get() = files.value
    fun fileViewModel(): FileViewModel = files.value
    /**
     * The property fileViewModel is named fileViewModelValue on the JVM, so its getter does not
     * clash with this function's getFileViewModel signature.
     */
    fun getFileViewModel(): FileViewModel = files.value
    @get:JvmName("mediaViewModelValue")
    val mediaViewModel: FileViewModel get() = files.value
    fun mediaViewModel(): FileViewModel = files.value
    val filesViewModel: FileViewModel get() = files.value
    @get:JvmName("storageViewModelValue")
    val storageViewModel: FileViewModel get() = files.value
    fun storageViewModel(): FileViewModel = files.value
    val favoriteViewModel: FileViewModel get() = files.value
    fun sharedData(): FileViewModel = files.value
    fun sharedViewModel(): FileViewModel = files.value
    fun favorites(): FileViewModel = files.value
    /**
     * Returns the file view model, while the property mainViewModel below resolves a MainViewModel
     * from Koin: one name, two different objects.
     */
    fun mainViewModel(): FileViewModel = files.value
    fun viewModel(): FileViewModel = files.value

    // The session: what is being copied or moved, selected, and where to go back to
    @get:JvmName("sessionViewModelValue")
    val sessionViewModel: SessionViewModel get() = session.value
    /**
     * Every session alias, clipboard() included, reads the one session lazy, so a copy recorded
     * under one name is seen under all the others.
     */
    fun sessionViewModel(): SessionViewModel = session.value
    val transferViewModel: SessionViewModel get() = session.value
    @get:JvmName("transferDataValue")
    val transferData: SessionViewModel get() = session.value
    fun transferData(): SessionViewModel = session.value
    val transferState: SessionViewModel get() = session.value
    fun copyMoveData(): SessionViewModel = session.value
    val operationState: SessionViewModel get() = session.value
    fun pendingOperation(): SessionViewModel = session.value
    val selectionState: SessionViewModel get() = session.value
    @get:JvmName("navigationStateValue")
    val navigationState: SessionViewModel get() = session.value
    fun navigationState(): SessionViewModel = session.value
    /** The copy/move clipboard the Drive screen pastes from. */
    fun clipboard(): SessionViewModel = session.value

    /** The Dropbox view model, under the name the Dropbox screen's code gives it. */
    val dropBoxComponent: DropBoxViewModel get() = dropBox.value

    // Settings
    @get:JvmName("settingsPrefsValue")
    val settingsPrefs: SettingsPrefs get() = settings.value
    /**
     * These and appPreferences() all read the single settings lazy.
     */
    fun settingsPrefs(): SettingsPrefs = settings.value
    fun appSettings(): SettingsPrefs = settings.value
    fun sortPreferences(): SettingsPrefs = settings.value

    // The other view models
    val mainViewModel: MainViewModel get() = get()
    /** Holds the installed apps (installedApps) the Apps screen lists. */
    fun appsRepository(): FileViewModel = files.value
    /**
     * Shares the dropBox lazy with dropBoxComponent and dropboxManager(), so all three see one
     * Dropbox view model per component.
     */
    val dropBoxViewModel: DropBoxViewModel get() = dropBox.value
    val viewModel: FileViewModel get() = files.value
    fun safeFolderViewModel(): SafeFolderDataViewModel = safeFolder.value
    /**
     * Resolved from Koin on every call instead of being cached in a lazy, so whether callers share
     * an instance depends on the Koin definition.
     */
    fun audioViewModel(): FileListViewModel = get()
    fun getAudioViewModel(): FileListViewModel = get()

    /** Apps installed or removed while the app runs. */
    fun packageEvents(): MutableSharedFlow<Any> = packageEvents

    // Asked for by the storage tab (and the Dropbox menu)
    /** The app settings (Dropbox account e-mail and id among them). */
    fun appPreferences(): SettingsPrefs = settings.value

    /** The Dropbox sign-in pieces (oauth helper, stored credential) of the one shared Dropbox view model. */
    fun dropboxManager(): DropboxComponents = dropBox.value.dropboxDi

    companion object {
        /**
         * With no replay, a collector sees only events emitted after it subscribes. The one-slot
         * buffer lets a tryEmit succeed without suspending while a collector is still handling the
         * previous event.
         */
        private val packageEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    }
}
