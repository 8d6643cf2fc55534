package com.file.manager.file.organizer.file.explorer.manage.files.di

import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel
import kotlin.jvm.internal.Lambda

class InjectPhotoViewerViewModel(val component: tk.a_2) : Lambda<PhotoViewerViewModel>(0),
    () -> PhotoViewerViewModel
{
    // Resolves a PhotoViewerViewModel from the component on each invoke, passing no qualifier or
    // parameters.
    override fun invoke(): PhotoViewerViewModel = (component.a().a_3 as bl.a_2).d.b(
        null, PhotoViewerViewModel::class, null)
}
