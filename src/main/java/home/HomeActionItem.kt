package home

/** Home's shortcut items under the name the shortcut adapter uses. */
typealias HomeActionItem = HomeActions
