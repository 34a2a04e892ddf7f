package app.bridge

/**
 * Marker for intents passed as a (ViewIntent) -> Unit dispatcher.
 */
interface ViewIntent
