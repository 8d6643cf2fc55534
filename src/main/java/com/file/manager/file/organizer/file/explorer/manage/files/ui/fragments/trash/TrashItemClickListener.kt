/*
 * Handles a trash-screen button click according to the action code fixed at construction, reading
 * the fragment's adapter and trashItems at click time. Code 0 deletes when there is a selection,
 * code 1 restores the trash records that match the selection, and any other code ends action mode.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import android.util.Log
import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity

class TrashItemClickListener(val fragment: TrashFragment,val action: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        val currentFragment  = fragment
        when(action){
            0->{
                currentFragment.run {
                    // An empty selection makes the delete click do nothing.
                    if(this.adapter.getSelectedItems().isNotEmpty()){
                        runIfAlive(fragment, DeleteFilesAction(fragment))
                    }
                }
            }
            1->{
                val allFiles = arrayListOf<TrashEntity>()
                currentFragment.run {
                    // match each selected item to its trash entry by path hash; unmatched items are skipped
                    adapter.getSelectedItems().forEach {
                        try {
                            // Items are matched by exact equality of newPath and path. first
                            // throws when nothing matches, and the empty catch drops that item, so
                            // three selected items with two matches give allFiles a size of 2.
                            val trashItem = trashItems.first { item->item.newPath == it.path }
                            allFiles.add(trashItem)
                        }catch (e: Exception){

                        }
                    }
                    Log.d("TAG", "clickListeners: ${allFiles.size}")
                    // If no record matched, only the log line runs.
                    if(allFiles.isNotEmpty()){
                        runIfAlive(fragment, RestoreFilesAction(fragment, allFiles))
                    }
                }

            }
            else->{
                currentFragment.adapter.finishActMode()
            }
        }

    }
}
