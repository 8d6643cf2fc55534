/*
 * An empty interface with an empty implementation, so building the repository takes no arguments
 * and holds no state.
 */
package editor

/**
 * The photo editor's repository; the editor's view model is made with it. It holds nothing of its
 * own yet: the editor keeps its state in its screens.
 */
interface PhotoEditorRepository

class PhotoEditorRepositoryImpl : PhotoEditorRepository
