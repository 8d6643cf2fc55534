package model

/**
 * The audio track of the library, named from this package by some screens.
 */
typealias Audio = app.model2.Audio
