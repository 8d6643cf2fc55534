package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.app.Activity

/**
 * Ignores the activity it receives and only closes the sheet it was built with.
 */
internal class CreateCompressSheetCompressCallback(val createCompressSheet: CreateCompressSheet) : (Activity) -> Unit {
   override fun invoke(activity: Activity) {
      createCompressSheet.dismiss()
   }
}
