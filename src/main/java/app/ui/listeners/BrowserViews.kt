package app.ui.listeners

import androidx.appcompat.widget.AppCompatEditText
import app.binding.FileBrowserBinding

/** The Dropbox screen's search field. */
val FileBrowserBinding.inputField: AppCompatEditText
    get() = searchBox
