/*
 * Creates document files under the test storage root and indexes them in FakeMediaStore, so the
 * app's document lists can find them. pdf writes a small PDF whose page tree carries the page
 * count. doc indexes a file of the given mime, such as DOCX or PPTX, whose content is the 1024
 * zero bytes that add writes.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.testing

import java.io.File

/** Documents the media store lists: PDFs with a known page count and office files. */
object DocumentSteps {

    /** A PDF of [pages] pages (page tree with /Count, each page with its /MediaBox). */
    fun pdf(rel: String, pages: Int): File {
        // Page objects are numbered from 3, because object 1 is the catalog and object 2 the page
        // tree. For pages = 2 this gives "3 0 R 4 0 R".
        val kids = (0 until pages).joinToString(" ") { "${it + 3} 0 R" }
        val text = buildString {
            append("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n")
            append("2 0 obj << /Type /Pages /Kids [$kids] /Count $pages >> endobj\n")
            for (i in 0 until pages) append("${i + 3} 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n")
            append("trailer << /Root 1 0 R >>\n%%EOF\n")
        }
        // add fills the file with zero bytes and indexes it first, so writeText must come after it
        // to replace those bytes with the PDF text.
        val file = FakeMediaStore.add(File(AppRobot.storageRoot, rel), "application/pdf")
        file.writeText(text)
        return file
    }

    fun doc(rel: String, mime: String): File = FakeMediaStore.add(File(AppRobot.storageRoot, rel), mime)

    const val DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    const val PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
}
