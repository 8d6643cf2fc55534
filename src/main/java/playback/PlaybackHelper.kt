package playback

/**
 * The number helper the equalizer's sliders call: a strength is capped at the effect's maximum.
 */
object PlaybackHelper {

    /**
     * [value], or [max] when value is larger.
     */
    fun atMost(value: Int, max: Int): Int = value.coerceAtMost(max)
}
