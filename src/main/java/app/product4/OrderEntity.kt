/*
 * Describes one order option, with tooltip text and a default flag.
 */
package app.product4

data class OrderEntity(
    val id: String,
    val name: String,
    val tooltip: String,
    val isDefault: Boolean
)
