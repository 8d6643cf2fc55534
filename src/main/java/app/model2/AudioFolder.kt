/*
 * Pairs a folder name with the Audio tracks listed under it.
 */
package app.model2

data class AudioFolder(val name : String , val audio : List<Audio>)
