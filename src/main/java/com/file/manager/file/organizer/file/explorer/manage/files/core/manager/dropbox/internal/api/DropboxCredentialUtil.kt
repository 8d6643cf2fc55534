/*
 * Stores the Dropbox credential as a serialized string under the "credential" key of the app
 * settings preferences and reads it back. When the stored value cannot be read, getLocalCredential
 * calls clearCredential and returns null. clearCredential resets the "dropbox_email" entry to the
 * not-synced text and overwrites the credential.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import androidx.core.content.edit
import com.dropbox.core.oauth.DbxCredential
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.R
import di.DiComponent

class DropboxCredentialUtil {

    /**
     * Created on first use, so the settings are first reached when a method runs.
     */
    private val diComponent by lazy {
        DiComponent()
    }


    fun getLocalCredential(): DbxCredential? {
        val serializedCredential =
            diComponent.appSettings().prefs.getString("credential", null)
        return try {
            DbxCredential.Reader.readFully(serializedCredential)
        } catch (ex: Exception) {
            // Clearing here means a value that failed to parse is overwritten before the next
            // call.
            clearCredential()
            null
        }
    }

    /**
     * Keeps the credential a finished sign-in returned, as JSON under "credential".
     */
    fun storeCredential(credential: DbxCredential) {
        diComponent.appSettings().prefs.edit {
            putString("credential", DbxCredential.Writer.writeToString(credential))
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
        // Written as a separate edit from the email; the key is overwritten rather than removed.
        diComponent.appSettings().prefs.edit {
            putString(
                "credential",
                ""
            )
        }
    }

}
