package app.model2

/**
 * Extends FileDirItem with media fields; mName is passed through to the parent rather than kept
 * here as a property.
 */
open class MediaFileItem(val mPath: String,
					mName: String = "",
					val mIsDirectory: Boolean = false,
					val mItemCount: Int = 0,
					val mDateModified: Long = 0,
					val mSize: Long = 0,
					var isSelected: Boolean = false,
					var isHidden: Boolean = false,
                    val folderName : String = "",
                    var formatedDate: String = "",
                    val dateAdded: Long = 0L
) : FileDirItem(mPath, mName, mIsDirectory, mItemCount, mDateModified, mSize)
