package photo

/**
 * One tool of the photo editor's tool row: [icon] is its drawable and [title] its name, both
 * resource ids.
 */
data class PhotoEditorItem(val icon: Int, val title: Int)
