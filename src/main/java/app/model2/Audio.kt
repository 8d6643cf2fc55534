/*
 * Describes one audio track: its id, track number, year, duration, file details, and album and
 * artist ids and names. It passes path, name, size, modified time, folder name and id on to
 * MediaFileItem, with fixed false, 0 and "" for the remaining arguments. This lets it be used
 * wherever a MediaFileItem is expected.
 */
package app.model2

data class Audio(
    val aId: Long,
    val trackNumber: Int,
    val year: Int,
    val duration: Long,
    val aPath: String,
    val aName: String,
    val aSize: Long,
    val aModified: Long,
    val aFolderName: String,
    val albumId: Long,
    val albumName: String,
    val artistId: Long,
    val artistName: String,
    val albumArtist: String
) : MediaFileItem(
    aPath,
    aName,
    false,
    0,
    aSize,
    aModified,
    false,
    false,
    aFolderName,
    "",
    aId
) {
    /**
     * These five body values are constants shared by every instance. They sit outside the
     * data-class constructor, so equals, copy and the componentN functions never see them.
     */
    val aIsDirectory: Boolean = false
    val aChildren: Int = 0
    val aIsFavorite: Boolean = false
    val aIsChecked: Boolean = false
    val aFormatedDate: String = ""

    /**
     * Mixes every field with the multiplier 31, in the same order as toString. The five constant
     * fields add the same amount to every result, so two tracks equal on their constructor values
     * still get the same hash.
     */
    override fun hashCode(): Int {
        var result = aId.hashCode()
        result = 31 * result + trackNumber
        result = 31 * result + year
        result = 31 * result + duration.hashCode()
        result = 31 * result + aPath.hashCode()
        result = 31 * result + aName.hashCode()
        result = 31 * result + (if (aIsDirectory) 1 else 0)
        result = 31 * result + aChildren
        result = 31 * result + aSize.hashCode()
        result = 31 * result + aModified.hashCode()
        result = 31 * result + (if (aIsFavorite) 1 else 0)
        result = 31 * result + (if (aIsChecked) 1 else 0)
        result = 31 * result + aFolderName.hashCode()
        result = 31 * result + aFormatedDate.hashCode()
        result = 31 * result + albumId.hashCode()
        result = 31 * result + albumName.hashCode()
        result = 31 * result + artistId.hashCode()
        result = 31 * result + artistName.hashCode()
        result = 31 * result + albumArtist.hashCode()
        return result
    }

    override fun toString() =
        "Audio(aId=$aId, trackNumber=$trackNumber, year=$year, duration=$duration, aPath=$aPath, aName=$aName, " +
            "aIsDirectory=$aIsDirectory, aChildren=$aChildren, aSize=$aSize, aModified=$aModified, " +
            "aIsFavorite=$aIsFavorite, aIsChecked=$aIsChecked, aFolderName=$aFolderName, " +
            "aFormatedDate=$aFormatedDate, albumId=$albumId, albumName=$albumName, artistId=$artistId, " +
            "artistName=$artistName, albumArtist=$albumArtist)"
}
