/*
 * Describes a named sort option, its values and an optional tooltip.
 */
package app.review2

data class Sort(
    val name: String,
    val values: List<String>,
    val tooltip: String = "",
)
