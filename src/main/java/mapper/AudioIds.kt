/*
 * Two read-only aliases, id and mediaId, that both return the track's aId.
 */
package mapper

import app.model2.Audio

// The media store id of a track under the names some screens read it by.

val Audio.id: Long
    get() = aId

/**
 * This is the same value as id.
 */
val Audio.mediaId: Long
    get() = aId
