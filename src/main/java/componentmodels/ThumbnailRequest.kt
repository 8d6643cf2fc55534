package componentmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField

/**
 * What a HomeComponentView shows: its title, a subtitle that can change later, whether the
 * subtitle and the arrow show, and its icon.
 */
class ThumbnailRequest(
    val title: String,
    val subTitle: ObservableField<String>,
    val showSubTitle: Boolean,
    val showArrow: Boolean,
    val icon: Drawable?
)
