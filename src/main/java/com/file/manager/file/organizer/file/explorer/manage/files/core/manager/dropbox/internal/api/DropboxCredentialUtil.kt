package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import androidx.core.content.edit
import com.dropbox.core.json.JsonReadException
import com.fasterxml.jackson.core.JsonParseException
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.R
import di.DiComponent
import java.io.IOException

/**
 * Reads and clears the stored Dropbox credential in app preferences.
 */
class DropboxCredentialUtil {

    private val diComponent by lazy {
        DiComponent()
    }


    fun getLocalCredential(): o7.b_2? {
        val serializedCredential =
            diComponent.appSettings().prefs.getString("credential", null)
        // Any failure to parse the stored credential, including a missing one, clears it and
        // returns null, so a bad value never survives to the next read.
        return try {
            val reader = o7.b_2.f
            try {
                val parser = n7.b_2.d.z(serializedCredential)
                try {
                    reader.f(parser)
                } finally {
                    (parser as e8.b_2).close()
                }
            } catch (ex: JsonParseException) {
                throw JsonReadException.b(ex)
            } catch (ex: IOException) {
                throw m3.g_2.I("IOException reading from String", ex)
            }
        } catch (ex: Exception) {
            clearCredential()
            null
        }
    }

    fun clearCredential() {
        val settings = diComponent.appSettings()
        settings.prefs.edit {
            putString(
                "dropbox_email",
                AppClass.instance!!.getString(R.string.not_sync)
            )
        }
        // The credential is blanked rather than removed; a blank value fails to parse and is
        // cleared again on the next read.
        diComponent.appSettings().prefs.edit {
            putString(
                "credential",
                ""
            )
        }
    }

}
