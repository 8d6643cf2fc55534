/*
 * Pairs a folder name with an Int image value.
 */
package app.model2

data class Folder(val name: String , val image : Int)
