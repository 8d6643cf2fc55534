/*
 * Groups a list of Audio tracks under an artist name, artist id and album id.
 */
package app.model2

data class Artist(
    val artistName: String,
    val audios: List<Audio>,
    val albumId: Long,
    val artistId: Long
)
