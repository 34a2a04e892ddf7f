/*
 * Search keyword held as an id and display name pair.
 */
package app.search.entity

data class KeywordEntity(
    val id: Int,
    val name: String,
)
