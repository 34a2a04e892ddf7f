/*
 * Immutable shortcut with optional id; ShortcutType pairs each constant with a query string.
 */
package app.home.entity

data class ShortcutEntity(
    val id: Int?,
    val title: String,
    val imageUrl: String,
    val badge: String,
    val deepLink: String,
) {
    enum class ShortcutType(val query: String) {
        HOME("home"), SHOPPING("shopping")
    }
}
