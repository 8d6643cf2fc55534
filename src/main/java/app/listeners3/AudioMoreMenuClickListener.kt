/*
 * Maps a position in the audio overflow sheet to an action name, sends that name to the sheet's
 * shared callback and then calls J on the sheet. The listener holds no state of its own beyond the
 * sheet and its fixed index.
 */
package app.listeners3

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.AudioMoreMenuSheet

class AudioMoreMenuClickListener(val sheet: AudioMoreMenuSheet, val index:Int): View.OnClickListener{
    override fun onClick(v: View?) {
        when(index){
            // Indices 0 to 6 send SELECT_ALL through MOVE_TO_LOCK in the order below; any other
            // index, including a negative one, sends DETAILS.
            0->{
                AudioMoreMenuSheet.callback.invoke("SELECT_ALL")
                sheet.J()
            }
            1->{
                AudioMoreMenuSheet.callback.invoke("COPY")
                sheet.J()
            }
            2->{
                AudioMoreMenuSheet.callback.invoke("MOVE")
                sheet.J()
            }
            3->{
                AudioMoreMenuSheet.callback.invoke("SHARE")
                sheet.J()
            }
            4->{
                AudioMoreMenuSheet.callback.invoke("FAVORITE")
                sheet.J()
            }
            5->{
                AudioMoreMenuSheet.callback.invoke("RENAME")
                sheet.J()
            }
            6->{
                AudioMoreMenuSheet.callback.invoke("MOVE_TO_LOCK")
                sheet.J()
            }
            else->{
                AudioMoreMenuSheet.callback.invoke("DETAILS")
                sheet.J()
            }
        }
    }
}
