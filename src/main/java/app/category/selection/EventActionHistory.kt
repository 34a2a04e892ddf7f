/*
 * Mutable record of a tracking id and two boolean flags, both starting false.
 */
package app.category.selection

data class EventActionHistory(
    var trackingId: String = "",
    var isViewableImpressionLogSend: Boolean = false,
    var isMoveEventContentsActivity: Boolean = false
)
