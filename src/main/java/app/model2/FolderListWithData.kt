/*
 * Groups a folder's media items with its name, path, size count, thumbnail, bucket id and
 * selection flag. The short constructor leaves path and thumbnail empty, bucketId 0 and the folder
 * unselected, and counts the given items as its size.
 */
package app.model2

data class FolderListWithData(
	val folderPath: String,
	val folderName: String,
	val listItems: List<MediaFileItem>,
	val imageFolderSize: Int, // size of folder
	val folderThumbnail: String,
	val bucketId: Int,
	val isSelected: Boolean
){

	constructor(folderName: String,listImages: List<MediaFileItem>):this(
		folderPath = "",
		folderName = folderName,
		listItems = listImages ,
		imageFolderSize = listImages.size,
		"",
		bucketId = 0,
		false
	)
}
