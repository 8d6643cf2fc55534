/*
 * Compound view that inflates the sorting layout, adds it as its only child and sets its two text
 * views from XML attributes. Both attributes are optional.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.componentView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.binding.SortingComponentViewBinding

class SortingComponentView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs, -1, -1
)
{

    init {
        // The layout is inflated without being attached so that it can be bound directly. addView
        // then attaches it.
        LayoutInflater.from(context).inflate(R.layout.sorting_component_view, this, false).apply {
            addView(this)
            val binding = SortingComponentViewBinding.bind(this)
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.SortingComponentView, 0, 0
            )

            // The nullable casts let a missing attribute leave the text view empty.
            val firstTitle = typedArray.getText(1) as String?
            val secondTitle = typedArray.getText(0) as String?
            binding.tvTitleSortingViewView.text = firstTitle
            binding.tvSubTitleSortingViewView.text = secondTitle
            // Recycled after both texts have been read.
            typedArray.recycle()
        }
    }
}
