package app.listeners3

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.AppMenuSheet

class AppMenuClickListener(val sheet: AppMenuSheet,val index:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){
           0->{
               // The view's tag must be a non-null String, or the cast throws.
               AppMenuSheet.callback?.invoke(v?.tag as String)
               sheet.I()
           }
           1->{
               AppMenuSheet.callback?.invoke(v?.tag as String)
               sheet.I()
           }
           2->{
               AppMenuSheet.callback?.invoke(v?.tag as String)
               sheet.I()
           }
           3->{
               AppMenuSheet.callback?.invoke(v?.tag as String)
               sheet.I()
           }
           else->{
               AppMenuSheet.callback?.invoke(v?.tag as String)
               sheet.I()
           }
       }
    }


}
