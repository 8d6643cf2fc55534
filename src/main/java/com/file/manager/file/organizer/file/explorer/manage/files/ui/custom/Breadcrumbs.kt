/*
 * Shows a path as a horizontally scrolling row of clickable crumbs, all held in one LinearLayout
 * that is this view's only child. setBreadcrumb clears that row and rebuilds it from the relative
 * path, tags each crumb view with a FileDirItem for its folder, and asks scrollToCurrent to bring
 * the crumb matching currentPath into view. Scrolling waits for layout: requestLayout sets
 * layoutPending, scrollToCurrent then only records scrollOnLayout, and onLayout clears the flag
 * and runs the pending scroll. Clicks go to BreadcrumbClickListener objects, which are built with
 * this view, the segment index and a 0 or 1 marker.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.model2.FileDirItem
import breadcrumbs.BreadcrumbClickListener
import breadcrumbs.BreadcrumbListener
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getRelativePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemBreadcrumbBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemBreadcrumbFirstBinding

/**
 * The (Context, AttributeSet) constructor is the one layout inflation calls.
 */
class Breadcrumbs(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {

    private val inflater: LayoutInflater
    private val textColor: Int
    private val textSize: Float
    val container: LinearLayout
    /**
     * The start padding from XML is taken off this view in init and applied again when the first
     * crumb is added.
     */
    private val startPadding: Int
    var currentPath: String
        private set
    /**
     * This is true from construction and after every requestLayout until onLayout runs, because
     * until then child positions are stale.
     */
    private var layoutPending: Boolean
    private var scrollOnLayout: Boolean
    /**
     * This makes only the first scroll after construction jump instead of animating.
     */
    private var initialScroll: Boolean

    @JvmField
    var listener: BreadcrumbListener? = null

    fun setListener(listener: BreadcrumbListener?) {
        this.listener = listener
    }

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        textColor = context.preferenceHelper.textColor
        textSize = resources.getDimension(R.dimen.bigger_text_size)
        currentPath = ""
        layoutPending = true
        scrollOnLayout = false
        initialScroll = true
        isHorizontalScrollBarEnabled = true
        container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }

        // save the start padding as the first section padding value
        startPadding = paddingStart
        // The row keeps the top, end and bottom padding and this view's own padding is zeroed, so
        // the row starts at the very edge until setBreadcrumb restores startPadding.
        container.setPaddingRelative(0, paddingTop, paddingEnd, paddingBottom)
        setPaddingRelative(0, 0, 0, 0)
        // WRAP_CONTENT width lets the row grow wider than the viewport, which is what makes it
        // scrollable.
        addView(container, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * A new list is built on each access. The activated state uses the preference text colour and
     * every other state uses textColorPrimary. The empty state set matches everything, so it has
     * to stay last.
     */
    private val textColorStateList: ColorStateList
        get() {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_activated),
                intArrayOf()
            )

            val colors = intArrayOf(
                textColor,
                ContextCompat.getColor(context, R.color.textColorPrimary)
            )

            return ColorStateList(states, colors)
        }

    fun scrollToCurrent() {
        if (layoutPending) {
            scrollOnLayout = true
            return
        }
        val layout = container
        // If no crumb matches currentPath, the last crumb is the target.
        var currentIdx = layout.childCount - 1
        val directories = layout.childCount
        for (dirIndex in 0 until directories) {
            val view = layout.getChildAt(dirIndex)
            val dir = view.tag as? FileDirItem
            val viewPath = dir?.path?.trimEnd('/')
            // Trailing slashes are trimmed on both sides, so "/a/b/" and "/a/b" match.
            if (viewPath == currentPath.trimEnd('/')) {
                currentIdx = dirIndex
                break
            }
        }

        val child = layout.getChildAt(currentIdx) ?: return
        // In LTR the crumb's left edge goes to the viewport start. In RTL, with child.right 900,
        // width 400 and no padding, scrollX is 500, which puts the crumb's right edge at the
        // viewport's right edge.
        val scrollX = if (layoutDirection == LAYOUT_DIRECTION_LTR) {
            // for left-to-right scripts
            val childStart = child.left - layout.paddingStart
            childStart
        } else {
            // for right-to-left scripts
            val childEnd = child.right - width + layout.paddingStart
            childEnd
        }
        // A view that is not shown is moved at once, because there is nothing to animate on
        // screen.
        if (initialScroll || !isShown) {
            // the initial scroll and hidden views are not animated
            scrollTo(scrollX, 0)
        } else {
            smoothScrollTo(scrollX, 0)
        }
        initialScroll = false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Layout has finished, so child positions are valid, and a scroll deferred by
        // scrollToCurrent can run now.
        layoutPending = false
        if (scrollOnLayout) {
            scrollToCurrent()
            scrollOnLayout = false
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (container.childCount > 0) {
            val child = container.getChildAt(0)
            // Whenever the scroll position changes, the first crumb is put back at zero horizontal
            // translation.
            child.translationX = 0f
        }
    }

    override fun requestLayout() {
        // Any layout request marks positions stale, so a following scrollToCurrent waits for
        // onLayout.
        layoutPending = true
        super.requestLayout()
    }

    /**
     * Rebuilds every crumb from scratch; the index passed to onBreadcrumbClick is the segment
     * index in the split path, which differs from the child index when empty segments are skipped.
     */
    fun setBreadcrumb(fullPath: String) {
        currentPath = fullPath
        // The accumulated path starts from the value c_2.B returns and grows by one segment for
        // each later crumb.
        var currentFullPath = c_2.B(context, fullPath)

        val relativePath = context.getRelativePath(fullPath)
        container.removeAllViews()

        // Only trailing empty segments are dropped. Leading or inner empty ones stay, keep their
        // index i, and are skipped below.
        val dirs = relativePath.split("/").dropLastWhile { it.isEmpty() }
        val dirsCnt = dirs.size

        for (i in 0 until dirsCnt) {
            val dir = dirs[i]
            // For relative path "Root/Music/Pop", index 1 appends "Music/" and index 2 appends
            // "Pop/". Index 0 adds nothing.
            if (i > 0) {
                currentFullPath += "${dir}/"
            }

            if (dir.isEmpty()) {
                continue
            }

            // The path is forced to exactly one trailing slash before it is stored in the crumb's
            // FileDirItem.
            currentFullPath = currentFullPath.trimEnd('/') + "/"
            val item = FileDirItem(currentFullPath, dir, true, 0, 0L, 0L)

            val prefix = i > 0
            // The first view added uses the first-crumb layout. Because empty segments are
            // skipped, that can be a segment with i > 0, and then prefix is still true for it.
            if (container.childCount == 0) {
                val firstBinding = ItemBreadcrumbFirstBinding.inflate(inflater, container, false)
                val bFirst = firstBinding.breadcrumbText

                val smallMargin = resources.getDimension(R.dimen.medium_margin).toInt()
                // Elevation and start padding go on the whole strip, not on the crumb.
                elevation = 1F
                bFirst.setPadding(smallMargin, smallMargin, smallMargin, smallMargin)
                setPadding(startPadding, 0, 0, 0)
                // Activation is set on this strip view, so after the loop it reflects whether the
                // last crumb built matches currentPath.
                isActivated = item.path.trimEnd('/') == currentPath.trimEnd('/')

                bFirst.text = item.name
                bFirst.setTextColor(textColorStateList)
                bFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

                container.addView(firstBinding.root)
                // The last argument is 0 for the first-crumb view and 1 for the others.
                bFirst.setOnClickListener(BreadcrumbClickListener(this, i, 0))

                // scrollToCurrent, getItem and lastItem all read this tag.
                firstBinding.root.tag = item
            } else {
                val breadcrumbBinding = ItemBreadcrumbBinding.inflate(inflater, container, false)
                val btn = breadcrumbBinding.root

                btn.text = if (prefix) "> ${item.name}" else item.name
                isActivated = item.path.trimEnd('/') == currentPath.trimEnd('/')
                btn.setTextColor(textColorStateList)
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

                container.addView(breadcrumbBinding.root)
                btn.setOnClickListener(BreadcrumbClickListener(this, i, 1))

                btn.tag = item
            }
            // This runs once per crumb. addView requests a layout, which reaches this class's
            // requestLayout override, so these calls normally just set scrollOnLayout.
            scrollToCurrent()
        }
    }


    fun setShownInDialog(value: Boolean) {

    }

    /**
     * A missing child gives null, and the cast then throws.
     */
    fun getItem(index: Int) = container.getChildAt(index).tag as FileDirItem
    val itemCount: Int get() = container.childCount
    /**
     * This throws when there are no crumbs.
     */
    val lastItem: FileDirItem get() = container.getChildAt(itemCount - 1).tag as FileDirItem
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
