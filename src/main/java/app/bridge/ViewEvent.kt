package app.bridge

/**
 * Marker for events a view emits (user actions, keys of one-shot events).
 */
interface ViewEvent
