/*
 * Pairs a numeric thumbnail id with its path string.
 */
package app.album.entity

data class Thumbnail(
    val id: Long,
    val path: String
)
