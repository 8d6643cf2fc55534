/*
 * Wraps a no-argument callback and forwards each invocation to it unchanged.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

class InterstitialAdClosed(
    val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
