/*
 * Minimal product reference holding only an id and a name.
 */
package app.catalog

data class SubProductEntity(
    val id: Int,
    val name: String
)
