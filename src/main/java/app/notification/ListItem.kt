/*
 * Notification row where only isRead is mutable, so it can be marked read in place.
 */
package app.notification

class ListItem(
    val type: NotificationType,
    val id: Int,
    val position: Int,
    val title: String?,
    val subtitle: String?,
    val timestamp: Long,
    var isRead: Boolean
)
