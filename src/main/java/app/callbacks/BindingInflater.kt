package app.callbacks

import app.model2.FileDirItem

/**
 * Called when an album chip is picked: the album's items, the chip's position and the album's
 * name. Tapping the picked chip again sends nothing.
 */
typealias BindingInflater = (items: List<FileDirItem>?, position: Int, name: String?) -> Unit
