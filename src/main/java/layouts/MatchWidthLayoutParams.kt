package layouts

import android.view.ViewGroup

/** Layout params of the given width and wrapped height, for a custom action-mode view. */
class MatchWidthLayoutParams(width: Int) :
    ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
