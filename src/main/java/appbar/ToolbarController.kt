package appbar

/**
 * The window a toolbar acts as the action bar of: its callback (the activity) handles the menu
 * items the toolbar shows.
 */
typealias ToolbarController = android.view.Window
