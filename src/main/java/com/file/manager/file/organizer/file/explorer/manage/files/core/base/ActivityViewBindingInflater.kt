/*
 * Supplies a ViewBinding on demand by running the owning activity's bindingFactory with that
 * activity's layout inflater.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import androidx.viewbinding.ViewBinding
import kotlin.jvm.functions.Function0

class ActivityViewBindingInflater(private val activity: BaseActivityViewBinding<*>) :
    Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        // Use the bindingFactory from BaseActivityViewBinding
        return activity.bindingFactory(activity.layoutInflater)
    }
}
