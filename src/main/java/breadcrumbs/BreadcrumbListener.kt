package breadcrumbs

/**
 * Told which crumb of a Breadcrumbs bar was tapped; [position] is the crumb's index in the bar.
 */
interface BreadcrumbListener {
    fun onBreadcrumbClick(position: Int)

    // The same tap under the names the Google Drive screen (onIndexChanged; onItemClicked for the
    // first crumb, home) and the Dropbox screen (onBreadcrumbClicked) give it.
    fun onIndexChanged(index: Int) = onBreadcrumbClick(index)
    fun onItemClicked() = onBreadcrumbClick(0)
    fun onBreadcrumbClicked(position: Int) = onBreadcrumbClick(position)
}

/** The same listener under the name some screens use. */
typealias BreadcrumbsListener = BreadcrumbListener
