package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import app.config.MediaConfig
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import java.util.Locale

/**
 * Base of the app's activities: each screen shows in the language chosen in the app.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.withAppLanguage())
    }

    private fun Context.withAppLanguage(): Context {
        val language = MediaConfig.LANGUAGES.toList().getOrNull(preferenceHelper.languageIndex) ?: return this
        val locale = Locale(language.id)
        Locale.setDefault(locale)
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        return createConfigurationContext(configuration)
    }
}
