/*
 * Extends RecyclerView to empty its decorations by removing the first one until the count reaches
 * zero.
 */
package de

import androidx.recyclerview.widget.RecyclerView

/**
 * Removes every item decoration (dividers) from the list.
 */
fun RecyclerView.removeItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
