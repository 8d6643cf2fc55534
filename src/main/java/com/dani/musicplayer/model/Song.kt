/*
 * A plain value type for one track of the queue: as a data class it gets field-by-field equality,
 * hashCode and copy over all thirteen fields, so two Songs built from the same values compare
 * equal.
 */
package com.dani.musicplayer.model

/**
 * One track of the music service's queue. data is the file path; an id below 0 marks "no song"
 * (see [EMPTY]).
 */
data class Song(
    val id: Long,
    val title: String,
    val trackNumber: Int,
    val year: Int,
    val duration: Long,
    val data: String,
    val dateModified: Long,
    val dateAdded: Long,
    val albumId: Long,
    val albumName: String,
    val artistId: Long,
    val artistName: String,
    val albumArtist: String?,
) {
    companion object {
        /**
         * Stands for "nothing playing" wherever a Song is required.
         */
        @JvmField
        val EMPTY = Song(
            id = -1,
            title = "",
            trackNumber = -1,
            year = -1,
            duration = -1,
            data = "",
            dateModified = -1,
            dateAdded = -1,
            albumId = -1,
            albumName = "",
            artistId = -1,
            artistName = "",
            albumArtist = ""
        )
    }
}
