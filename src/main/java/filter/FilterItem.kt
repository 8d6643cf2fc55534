package filter

/** One chip of a screen's filter row ("All", "PDF", "Installed" ...). */
data class FilterItem(val name: String)
