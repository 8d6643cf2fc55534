/*
 * Handles clicks on the safe folder screen, with the action fixed by the type passed in: 0 backs
 * up the adapter's selected items, 1 deletes the stored entities behind them, and any other value
 * goes back. Both actions go to the fragment's clickListeners through runIfAlive, and neither
 * fires when it has nothing to act on.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity

class SafeFolderClickListener(
    private val type: Int,
    private val fragment: SafeFolderDataFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                if (fragment.adapter.getSelectedItems().isNotEmpty()) {
                    fragment.runIfAlive {
                        fragment.clickListeners.backupData(fragment.adapter.getSelectedItems())
                    }
                }
            }

            1 -> {
                // Type 1 acts on stored entities rather than adapter items, so each selected path
                // is looked up in fragment.entities by newPath; with three items selected and one
                // of them unmatched, two entities are deleted.
                val selected: ArrayList<SafeFolderDataEntity> = arrayListOf()
                fragment.adapter.getSelectedItems().forEach {
                    // Selected items without a matching entity are skipped
                    try {
                        // Matches on the paths; the first match wins.
                        selected.add(fragment.entities.first { r ->
                            r.newPath == it.path
                        })
                    } catch (e: Exception) {
                        Unit
                    }
                }
                if (selected.isNotEmpty()) {
                    fragment.runIfAlive {
                        fragment.clickListeners.deleteCategoryItems(selected)
                    }
                }
            }

            else -> {
                fragment.onBackPressed()
            }
        }
    }
}
