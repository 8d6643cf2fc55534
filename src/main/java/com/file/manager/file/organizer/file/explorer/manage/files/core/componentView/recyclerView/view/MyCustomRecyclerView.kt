package com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.recyclerView.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The lists of the album, folder and file screens; a RecyclerView its layouts name by this class.
 */
open class MyCustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
