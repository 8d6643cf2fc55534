package com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.recyclerView.manager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grid of the picture and video screens; date headers span the whole row through the
 * spanSizeLookup each screen sets.
 */
class MyCustomGridManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
