package app.bridge

/**
 * Marker for what a view model hands back to its screen: states, effects and one-off events.
 */
interface UiState
