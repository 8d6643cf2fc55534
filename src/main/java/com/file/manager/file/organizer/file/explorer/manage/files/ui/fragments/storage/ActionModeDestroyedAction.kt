/*
 * When invoked, casts the fragment's binding to BreadcrumbScreenBinding and passes the path bar
 * root to d_2.d and the navigation root to d_2.b.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import app.binding.BreadcrumbScreenBinding
import com.bumptech.glide.d_2

class ActionModeDestroyedAction(
    private val fragment: DeviceStoragesFragment
) : () -> Unit {
    override fun invoke() {
        d_2.d((fragment.binding as BreadcrumbScreenBinding).pathBarBinding.root)
        d_2.b((fragment.binding as BreadcrumbScreenBinding).navigationBinding.root)
    }
}
