/*
 * Pairs a date label with the MediaFileItems listed under it and tracks whether the group is
 * selected.
 */
package app.model2

data class DateGroupedItems(
    val date: String,
    val listItems: List<MediaFileItem>,
) {

    /**
     * This flag is mutable, and equals and hashCode both include it. Toggling it changes equality
     * and the hash, so a group changed while held in a hash-based set or map can no longer be
     * found there.
     */
    var isSelected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateGroupedItems) return false
        return date == other.date && listItems == other.listItems && isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + listItems.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString() = "DateGroupedItems(date=$date, listItems=$listItems, isSelected=$isSelected)"

}
