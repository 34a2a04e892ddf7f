/*
 * Holds only an integer id and a name, with no entity mapper.
 */
package app.ingredient3

data class SubProduct(
    val id: Int,
    val name: String
)
