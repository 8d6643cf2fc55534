/*
 * Sets up the process once, in a fixed order: onCreate stores the instance, loads the preferences,
 * applies the theme, installs the crash screen, starts Koin and creates the app-open ad manager.
 * Later code reaches this work through the static instance and the config and appOpenManager
 * fields, which stay unset until onCreate has run.
 */
package com.file.manager.file.organizer.file.explorer.manage.files

import android.app.Application
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AppOpenManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.applyAppTheme
import com.file.manager.file.organizer.file.explorer.manage.files.core.helpers.BaseConfig
import com.file.manager.file.organizer.file.explorer.manage.files.di.AppModules
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.customCrashError.ErrorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.splash.OnBoardingActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * The application: holds the app's preferences, starts Koin with the modules of di/, shows crashes
 * in ErrorActivity and shows app-open ads when the app comes to the foreground.
 */
class AppClass : Application() {

    /** The app's preferences (file "Prefs"), which every preferences name in the code stands for. */
    lateinit var config: BaseConfig
        private set

    /**
     * Assigned only at the end of onCreate. As with any lateinit property, reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appOpenManager: AppOpenManager
        private set

    override fun onCreate() {
        super.onCreate()
        // instance is set first, so anything called later in onCreate that reads AppClass.instance
        // already finds it. It is null before onCreate.
        instance = this
        // config must exist before applyAppTheme, which reads the stored theme from config.prefs.
        config = BaseConfig(this)
        // The theme the user chose (settings) applies from the start.
        applyAppTheme()

        // On a crash the library shows ErrorActivity, and restarting from there opens
        // OnBoardingActivity.
        CaocConfig.Builder.create()
            .errorActivity(ErrorActivity::class.java)
            .restartActivity(OnBoardingActivity::class.java)
            .apply()
        CustomActivityOnCrash.install(this)

        // One Koin per process: a previous start (another Application instance in the same
        // process) is stopped first.
        stopKoin()
        startKoin {
            androidContext(this@AppClass)
            // The cast is unchecked, so AppModules.modules must hold only Koin Module objects, or
            // Koin fails when it reads them.
            @Suppress("UNCHECKED_CAST")
            modules(AppModules.modules as List<Module>)
        }

        // Created last, after Koin has started and the theme has been applied.
        appOpenManager = AppOpenManager(this)
    }

    companion object {
        @JvmStatic
        var instance: AppClass? = null
            private set
    }
}
