/*
 * Stores the three constructor flags once under menu-facing names; the fields are val, so a new
 * instance is needed after any toggle.
 */
package app.model2

/**
 * The viewer state the menu sheet (PDFMenuSheet) labels its rows from. The viewers pass the night
 * flag first ([isNight]), so while night mode is on the night row offers "Day Mode"; the second
 * value ([rtl]) is the view row's state (the PDF viewer's reading direction, the document viewer's
 * landscape orientation) and the third ([allowSwipe]) whether pages are shown one by one.
 */
class PdfViewSettings(isNight: Boolean, rtl: Boolean, allowSwipe: Boolean) {
    val isDayMode: Boolean = isNight
    val isVertical: Boolean = rtl
    val isPageByPage: Boolean = allowSwipe
}
