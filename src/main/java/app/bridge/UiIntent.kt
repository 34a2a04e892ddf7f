package app.bridge

/**
 * Marker for what a screen sends to its view model (clicks, loads, impressions). Each screen
 * declares its own sealed family on top of it.
 */
interface UiIntent
