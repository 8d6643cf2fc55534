/*
 * Scrolls the explorer list back to its first row when run after a new list is committed.
 */
package callbacks

import app.binding.ExplorerMainBinding

/**
 * Runs once a new folder listing is shown: the list starts at its top.
 */
class ListCommitCallback(private val binding: ExplorerMainBinding) : Runnable {
    override fun run() {
        binding.recyclerView.scrollToPosition(0)
    }
}
