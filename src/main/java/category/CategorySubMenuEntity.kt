/*
 * Submenu item that refers to its parent through parentId and is typed as HEADER or PLAIN_TEXT.
 */
package category

data class CategorySubMenuEntity(
    val id: Int,
    val deepLink: String,
    val type: SubMenuType,
    val name: String,
    val imageUrl: String,
    val parentId: Int,
) {

    enum class SubMenuType {
        HEADER,
        PLAIN_TEXT
    }
}
