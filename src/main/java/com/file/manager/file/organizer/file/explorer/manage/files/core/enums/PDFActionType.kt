/*
 * One constant per row of the viewer menu; the viewers compare the constant they receive against
 * these.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/**
 * The rows of the viewer menu sheet (PDFMenuSheet), one constant per row, handed to the PDF and
 * document viewers. VIEW_HORIZOTAL is the view row (the PDF viewer turns the screen, the document
 * viewer rotates too); VIEW_MODE is the page-mode row (the PDF viewer switches between vertical
 * continuous pages and horizontal page-by-page).
 */
enum class PDFActionType {
    NIGHT,
    VIEW_HORIZOTAL,
    VIEW_MODE,
    GO_TO_PAGE,
    RENAME,
    PRINT,
    DETAILS,
    SHARE,
    DELETE;

    /** The names the viewers' handlers give the same rows. */
    companion object {
        /**
         * Each alias is the same constant object, so == or a when branch treats ROTATE and
         * ORIENTATION exactly like VIEW_HORIZOTAL. The aliases add no rows and do not appear in
         * values().
         */
        val NIGHT_MODE = NIGHT
        val PROPERTIES = DETAILS
        val GOTO_PAGE = GO_TO_PAGE

        /** The view row in the document viewer. */
        val ROTATE = VIEW_HORIZOTAL

        /** The view row in the PDF viewer. */
        val ORIENTATION = VIEW_HORIZOTAL

        /** The page-mode row: the PDF viewer's scroll direction. */
        val VERTICAL_SCROLL = VIEW_MODE
    }
}
