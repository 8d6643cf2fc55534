/*
 * Every method has an empty default body, so a screen overrides only the name it uses and a crumb
 * tap still reaches it.
 */
package breadcrumbs

/**
 * Told which crumb of a Breadcrumbs bar was tapped; [position] is the crumb's index in the bar.
 */
interface BreadcrumbListener {
    /** By default handed on to [onBreadcrumbClicked] and [onIndexChanged], the names some screens use. */
    fun onBreadcrumbClick(position: Int) {
        // onBreadcrumbClicked runs before onIndexChanged, both with the same position. A class
        // that overrides onBreadcrumbClick skips both unless it calls this default.
        onBreadcrumbClicked(position)
        onIndexChanged(position)
    }

    /** The crumb at [position] was tapped (the Dropbox screen's name). */
    fun onBreadcrumbClicked(position: Int) {}

    /** The crumb at [index] was tapped (the Google Drive screen's name). */
    fun onIndexChanged(index: Int) {}

    /** The screen's home entry was chosen (the Google Drive screen opens its root). */
    fun onItemClicked() {}
}

/** The same listener under the name some screens use. */
typealias BreadcrumbsListener = BreadcrumbListener
