/*
 * The three decoder choices the player setting can hold.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/**
 * Which decoders the player tries first. The stored "decoder_priority" preference holds the
 * constant's name; the player maps the ordinal onto the renderers factory's extension mode, so the
 * order of the constants must not change.
 */
enum class DecoderPriority {
    PREFER_DEVICE,
    PREFER_APP,
    DEVICE_ONLY;

    /**
     * Names are matched exactly and with case: "prefer_app" is unknown and yields PREFER_DEVICE.
     */
    companion object {
        /** An unknown or empty stored value falls back to [PREFER_DEVICE]. */
        fun fromValue(value: String): DecoderPriority =
            values().firstOrNull { it.name == value } ?: PREFER_DEVICE
    }
}
