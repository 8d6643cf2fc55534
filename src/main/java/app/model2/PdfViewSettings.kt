package app.model2

/**
 * The viewer state the menu sheet (PDFMenuSheet) labels its rows from. The viewers pass the night
 * flag first, so while night mode is on the night row offers "Day Mode"; the second value is the
 * view row's state (the PDF viewer's reading direction, the document viewer's landscape
 * orientation) and the third whether pages are shown one by one.
 */
data class PdfViewSettings(
    val isDayMode: Boolean,
    val isVertical: Boolean,
    val isPageByPage: Boolean
)
