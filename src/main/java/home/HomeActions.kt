/*
 * Holds one home entry's icon, title and item count, which starts at zero and can be changed
 * later.
 */
package home

data class HomeActions(
    val icon: Int,
    val title: String,
    var itemCount: Int = 0
)
