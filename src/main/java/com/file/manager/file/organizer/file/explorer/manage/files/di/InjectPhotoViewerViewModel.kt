/*
 * Works as a no-argument function that gets a PhotoViewerViewModel from the component's Koin
 * container on every call, with no qualifier or parameters.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.di

import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent

class InjectPhotoViewerViewModel(val component: KoinComponent) : Lambda<PhotoViewerViewModel>(0),
    () -> PhotoViewerViewModel
{
    override fun invoke(): PhotoViewerViewModel = component.getKoin().get(PhotoViewerViewModel::class, null, null)
}
