package app.listeners

import app.binding.ExplorerMainBinding
import app.binding.FileBrowserBinding
import app.binding.NoItemFoundBinding

// The cloud screens' "no items" layouts under the name SearchTextWatcher uses.

/** The Dropbox screen's empty-state layout. */
val FileBrowserBinding.emptyLayout: NoItemFoundBinding
    get() = fileListLayout

/** The Google Drive screen's empty-state layout. */
val ExplorerMainBinding.emptyLayout: NoItemFoundBinding
    get() = listHolder
