/*
 * The two sort directions; the order of the constants fixes their stored numbers.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting

/** Stored in the preferences by ordinal: ascending is 0, descending is 1. */
enum class SortOrder {
    ASCENDING_ORDER,
    DESCENDING_ORDER
}
