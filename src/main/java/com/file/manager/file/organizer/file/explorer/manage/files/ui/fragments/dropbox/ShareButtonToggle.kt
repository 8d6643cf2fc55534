/*
 * Enables or disables the share button, dimming it to 0.4 alpha when disabled so the state is
 * visible. The cast requires the binding to be a FileBrowserBinding.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import app.binding.FileBrowserBinding

internal class ShareButtonToggle(private val fragment: DropBoxFragment, private val enabled: Boolean) {
    fun run() {
        val binding = fragment.binding as FileBrowserBinding
        val button = binding.shareBtn
        if (enabled) {
            button.apply {
                isEnabled = true
                alpha = 1.0f
            }
        } else {
            button.apply {
                isEnabled = false
                alpha = 0.4f
            }
        }
    }
}
