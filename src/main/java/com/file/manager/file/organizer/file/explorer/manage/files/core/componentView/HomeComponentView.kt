/*
 * Compound view that inflates a data-bound layout and fills its ThumbnailRequest from XML
 * attributes. The subtitle is held in an ObservableField, so later calls to setSubTitle refresh
 * the bound views without rebinding.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.componentView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.file.manager.file.organizer.file.explorer.manage.files.R
import componentmodels.ThumbnailRequest
import app.binding.ThumbnailViewHolderBinding

class HomeComponentView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs, -1, -1
)
{

    /**
     * The layout is inflated with attachToRoot true on first access, which happens in init.
     */
    private val binding: ThumbnailViewHolderBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.home_component_view, this, true
        )
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.HomeComponentView, 0, 0
        )


        // Values are read by styleable index, and the two booleans default to true when the
        // attribute is absent.
        val thumbnailRequest = ThumbnailRequest(
            typedArray.getText(4) as String,
            ObservableField(typedArray.getString(2)),
            typedArray.getBoolean(3, true),
            typedArray.getBoolean(0, true),
            typedArray.getDrawable(1)
        )
        binding.thumbnailRequest = thumbnailRequest
        // The TypedArray is recycled only after every value has been copied out of it.
        typedArray.recycle()
    }

    fun setSubTitle(text: String){
        // Does nothing if no request is bound or it has no subtitle field.
        binding.thumbnailRequest?.subTitle?.let {oldSubTitle->
            oldSubTitle.set(text)
        }
    }

}
