/*
 * The four sort keys, in the order their stored numbers follow.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting

/** Stored in the preferences by ordinal. */
enum class SortType {
    BY_NAME,
    BY_DATE_MODIFIED,
    BY_SIZE,
    BY_TYPE;

    /**
     * getOrElse maps -1, or any value of 4 and above, to BY_NAME.
     */
    companion object {
        /** The type stored as [value]; an unknown value sorts by name. */
        fun fromValue(value: Int): SortType = entries.getOrElse(value) { BY_NAME }
    }
}
