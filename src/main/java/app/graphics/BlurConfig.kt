package app.graphics

import android.content.Context

/**
 * BlurTransformation copies context and radius once, so later radius changes miss it.
 */
class BlurConfig(val context: Context){
    /**The blur radius of picture */
    var radius:Float=5.0f
}
