package ja.burhanrashid52.photoeditor

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * Stacks three layers in one layout: source image at the bottom, filter overlay above it, drawing
 * view on top; later addView calls draw above earlier ones.
 *
 * This class has the same name as the photoeditor library's own view and is the one copy that is
 * built: its internal members keep the library's JVM names, so the library's PhotoEditor works on
 * it.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class PhotoEditorView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {

    /**
     * ImageView that shows the source image
     *
     * @return [ImageView]
     */
    val source: ImageView
        get() = sourceImageView
    private val sourceImageView: FilterImageView
    private val filterView: ImageFilterView

    /**
     * View used for drawing on top of the source image
     *
     * @return - the drawing view
     */
    @get:JvmName("getDrawingView\$photoeditor_release")
    internal val drawingView: DrawingView

    internal var clipSourceImage: Boolean = false
        @JvmName("setClipSourceImage\$photoeditor_release")
        set(value) {
            field = value
            // Rebuilds only the layout params, so toggling this switches the source width between
            // WRAP_CONTENT and MATCH_PARENT without re-reading XML attributes.
            source.layoutParams = configureSourceImage()
        }

    init {

        // Must be created before configureSourceImage runs, because that method works through the
        // source getter, which returns this view.
        sourceImageView = FilterImageView(context)

        val imgSrcParam = configureSourceImage(attrs)

        //Filter view
        filterView = ImageFilterView(context).apply {
            (this as View).visibility = GONE
            (this as View).id = FILTER_IMAGE_VIEW_ID
        }


        //Cover same source image view area
        val coverImageParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The filter overlay is pinned to the source's top and bottom so it covers the same
        // vertical area; its width stays MATCH_PARENT.
        coverImageParams.addRule(CENTER_IN_PARENT, TRUE)
        coverImageParams.addRule(ALIGN_TOP, source.id)
        coverImageParams.addRule(ALIGN_BOTTOM, source.id)

        // A new source image resets the filter and becomes the filter overlay's input.
        sourceImageView.setOnImageChangedListener(object : FilterImageView.OnImageChangedListener {
            override fun onBitmapLoaded(sourceBitmap: Bitmap?) {
                filterView.setFilterEffect(PhotoFilter.NONE)
                filterView.setSourceBitmap(sourceBitmap)
            }

        })

        // Starts hidden; it only takes touches once something makes it visible.
        drawingView = DrawingView(context).apply {
            visibility = GONE
            id = DRAWING_VIEW_ID
        }

        //Same as ImageSource align
        val drawingImageParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        drawingImageParams.addRule(CENTER_IN_PARENT, TRUE)
        drawingImageParams.addRule(ALIGN_TOP, source.id)
        drawingImageParams.addRule(ALIGN_BOTTOM, source.id)
        // Unlike the filter overlay, the drawing view also aligns left and right, so strokes map
        // onto the image bounds even when the source is clipped to WRAP_CONTENT.
        drawingImageParams.addRule(ALIGN_LEFT, source.id)
        drawingImageParams.addRule(ALIGN_RIGHT, source.id)

        // Order sets z-order: source, then filter, then drawing view on top.
        addView(source, imgSrcParam)
        addView(filterView, coverImageParams)
        addView(drawingView, drawingImageParams)

    }

    /**
     * With attrs null (the clipSourceImage setter) the current drawable is kept; only the id,
     * scaling and params are reapplied.
     */
    private fun configureSourceImage(attrs: AttributeSet? = null): LayoutParams {
        source.apply {
            id = PHOTO_EDITOR_SOURCE_IMAGE_ID
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            attrs?.let {
                val a = context.obtainStyledAttributes(it, R.styleable.PhotoEditorView);
                // Index 0 is the first entry of PhotoEditorAttrs.attributes; a missing attribute
                // yields null and leaves the image untouched.
                val imgSrcDrawable = a.getDrawable(0)
                if (imgSrcDrawable != null)
                    setImageDrawable(imgSrcDrawable)
            }
        }
        val srcImgParam = LayoutParams(if (clipSourceImage) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) // src image align to center
        srcImgParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        return srcImgParam
    }


    /**
     * use to set filters
     *
     * @param filterType - to identify the filter
     */
    @JvmName("setFilterEffect\$photoeditor_release")
    internal fun setFilterEffect(filterType: PhotoFilter) {
        // The filter view starts GONE, so it is shown before the effect is applied.
        filterView.visibility = VISIBLE
        filterView.setFilterEffect(filterType)
    }

    /**
     * use to set Custom filter
     *
     * @param customEffect - Custom filter
     */
    @JvmName("setFilterEffect\$photoeditor_release")
    internal fun setFilterEffect(customEffect: CustomEffect) {
        filterView.visibility = VISIBLE
        filterView.setFilterEffect(customEffect)
    }

    /**
     * Called by the library's PhotoEditor before saving: with a filter shown, the filtered bitmap
     * replaces the source image and the overlay is hidden; otherwise the source bitmap is returned.
     */
    @JvmName("saveFilter\$photoeditor_release")
    internal suspend fun saveFilter(): Bitmap {
        return if (filterView.visibility == VISIBLE) {
            val saveBitmap = try {
                filterView.saveBitmap()
            } catch (t: Throwable) {
                throw RuntimeException("Couldn't save bitmap with filter", t)
            }
            sourceImageView.setImageBitmap(saveBitmap)
            filterView.visibility = GONE
            saveBitmap
        } else {
            sourceImageView.bitmap!!
        }
    }

    companion object {
        internal const val DRAWING_VIEW_ID = 2
        internal const val FILTER_IMAGE_VIEW_ID = 3
        internal const val PHOTO_EDITOR_SOURCE_IMAGE_ID = 1
    }


}
