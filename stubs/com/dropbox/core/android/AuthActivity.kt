/*
 * Stand-in for the Dropbox Android SDK's AuthActivity, which is not served: only its static
 * result, the Intent the last sign-in returned (see Auth), is used.
 */
package com.dropbox.core.android

import android.content.Intent

class AuthActivity {
    companion object {
        @JvmField
        var result: Intent? = null
    }
}
