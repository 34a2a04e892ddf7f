/*
 * Album with name and thumbnail; increment raises its count by one.
 */
package app.album.entity

data class Album(
    val id: String?,
    val name: String,
    val thumbnailId: Long,
    val thumbnailPath: String,
) {
    // Not part of equals/hashCode/toString
    var count: Int = 0

    fun increment() {
        count++
    }
}
