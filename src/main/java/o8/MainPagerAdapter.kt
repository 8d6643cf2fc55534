/*
 * Makes the main pager adapter reachable from this package under the same name.
 */
package o8

typealias MainPagerAdapter = app.pager.MainPagerAdapter
