package app.ui.adapters

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CreateNewFolderSheet

/** The new-folder sheet's create step, as ClickHandler calls it. */
fun CreateNewFolderSheet.createDirectory(folderName: String, newPath: String) = createFolder(folderName, newPath)
