/*
 * Activity base that inflates its view binding through the supplied factory on first access and
 * sets the binding's root as the content view in onCreate.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseActivityViewBinding<VB : ViewBinding>(val bindingFactory: (LayoutInflater) -> VB) : BaseActivity() {

    /**
     * Created on first use without synchronization, so read it on the main thread only.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { bindingFactory(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}

/** The binding activity base under the name the viewers use. */
typealias BaseViewBindingActivity<VB> = BaseActivityViewBinding<VB>
