/*
 * Header entry with an image and parent id, whose parentMenuIndex defaults to -1 unless set.
 */
package app.menu

data class HeaderSubMenu(
    override val id: Int,
    override val deepLink: String,
    val name: String,
    val imageUrl: String,
    val parentId: Int,
    val parentMenuIndex: Int = -1
) : CategoryEntry {

    companion object
}
