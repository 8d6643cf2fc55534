/*
 * Lists the four ways a video can be scaled to fit the player.
 */
package com.dani.example.core.enums

/**
 * How the video fills the player: the zoom button steps through these in declaration order and
 * wraps around after the last one.
 */
enum class VideoZoom {
    BEST_FIT,
    STRETCH,
    CROP,
    HUNDRED_PERCENT
}
