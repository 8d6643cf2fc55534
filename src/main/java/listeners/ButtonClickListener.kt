/*
 * A one-method callback that passes a tapped control's tag as a string.
 */
package listeners

/**
 * Receives the tag of the button or menu entry tapped in a sheet or dialog ("RENAME", "DELETE",
 * a storage tag, ...).
 */
interface ButtonClickListener {
    fun onButtonClicked(tag: String)
}
