package navcontrol

/** Told each time a NavController moves to another destination. */
typealias DestinationChangeListener = androidx.navigation.NavController.OnDestinationChangedListener
