/*
 * Result pairing a success flag with a message that may be null.
 */
package app.category.selection

data class EventApplied(
    val success: Boolean,
    val message: String?,
)
