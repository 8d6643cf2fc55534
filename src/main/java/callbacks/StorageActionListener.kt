package callbacks

/** The storage screens' event listener under the name the storage adapters import it by. */
typealias StorageActionListener = listeners.StorageActionListener
