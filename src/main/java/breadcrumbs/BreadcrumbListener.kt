package breadcrumbs

/**
 * Told which crumb of a Breadcrumbs bar was tapped; [position] is the crumb's index in the bar.
 */
interface BreadcrumbListener {
    fun onBreadcrumbClick(position: Int)
}

/** The same listener under the name some screens use. */
typealias BreadcrumbsListener = BreadcrumbListener
