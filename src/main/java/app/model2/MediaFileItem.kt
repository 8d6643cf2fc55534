package app.model2

/**
 * Extends FileDirItem with media fields; name is passed through to the parent rather than kept
 * here as a property. size2 holds the date modified, which the date groups are made from.
 */
open class MediaFileItem(path: String,
					name: String = "",
					val mIsDirectory: Boolean = false,
					val mItemCount: Int = 0,
					size: Long = 0,
					dateModified: Long = 0,
					var isSelected: Boolean = false,
					var isHidden: Boolean = false,
                    val folderName : String = "",
                    var formattedDate: String = "",
                    val dateAdded: Long = 0L
) : FileDirItem(path, name, mIsDirectory, mItemCount, size, dateModified) {
    val path2: String get() = path
    val filePath: String get() = path
    val size2: Long get() = modified
}
