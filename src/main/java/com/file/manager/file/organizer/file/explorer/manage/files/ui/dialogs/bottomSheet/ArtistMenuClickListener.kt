/*
 * Maps a menu index to an action string, hands that string to ArtistMenuSheet's shared callback,
 * and then dismisses the given sheet through runIfAlive.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive

class ArtistMenuClickListener(
    val sheet: ArtistMenuSheet,
    val menuAction: Int,
    ) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Index 0 sends PLAY_NEXT and index 1 sends ADD_TO_QUEUE. Any other index, negatives
        // included, falls through to ADD_TO_PLAYLIST.
        when(menuAction){
            0->{
               ArtistMenuSheet.callback("PLAY_NEXT")
               sheet.runIfAlive {
                   sheet.dismiss()
               }
            }
            1->{
                ArtistMenuSheet.callback("ADD_TO_QUEUE")
                sheet.runIfAlive {
                    sheet.dismiss()
                }
            }
            else->{
                ArtistMenuSheet.callback("ADD_TO_PLAYLIST")
                sheet.runIfAlive {
                    sheet.dismiss()
                }
            }
        }

    }
}
