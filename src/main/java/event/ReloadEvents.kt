/*
 * Defines the outcomes and operation kinds passed around as PlaybackHelper: singleton objects for
 * reload and transfer results, and two enums. Because every type implements PlaybackHelper, one
 * value of that type can carry any of them.
 */
package event

import state.PlaybackHelper

/** The list is being reloaded. */
object Refreshing : PlaybackHelper

/** The reload found nothing to show. */
object Empty : PlaybackHelper

/** The reload or the operation failed. */
object Failure : PlaybackHelper

/** A copy finished. */
object Copy : PlaybackHelper

/** A move finished. */
object Move : PlaybackHelper

/** The operation is over. */
object Done : PlaybackHelper

/** Which storage the acted-on files lie in. */
enum class StorageType : PlaybackHelper {
    LOCAL,
    STORAGE
}

/** Which screen or kind of item an operation (trash, safe folder, selection) came from. */
enum class OperationType : PlaybackHelper {
    DEFAULT,
    APK,
    CONFIRMED,
    DOCUMENT,
    IMAGES,
    PICTURES,
    VIDEO,
    UNINSTALLED,
    PACKAGE_INSTALLED;

    companion object {
        /** The documents screen's name for DOCUMENT. */
        val DOCUMENTS = DOCUMENT
    }
}
