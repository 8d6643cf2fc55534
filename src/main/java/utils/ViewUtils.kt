package utils

import app.binding.ShimmerBannerBinding
import app.listeners.AppUtils

/** View helpers of the ad placeholders. */
object ViewUtils {

    /** Hides the placeholder (shimmer) binding's root; the text names the view for the reader only. */
    @JvmStatic
    fun hideRoot(binding: ShimmerBannerBinding, arg: String) = AppUtils.applyLayoutBinding(binding, arg)
}
