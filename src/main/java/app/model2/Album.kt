/*
 * Groups a list of Audio tracks under one album name, album id and artist name.
 */
package app.model2

data class Album(
    val albumName: String,
    val audios: List<Audio>,
    val albumId: Long,
    val artistName: String
)
