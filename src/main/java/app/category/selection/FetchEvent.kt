/*
 * Fetched event items paired with a current item count.
 */
package app.category.selection

data class FetchEvent(
    val events: List<EventItem>,
    val currentItemCount: Int,
)
