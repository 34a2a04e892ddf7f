/*
 * Top-level menu whose entries default to empty and whose subMenuStartIndex defaults to -1.
 */
package app.menu

data class CategoryMenu(
    val id: Int,
    val name: String,
    val subMenus: List<CategoryEntry> = emptyList(),
    val subMenuStartIndex: Int = -1
) {
    companion object
}
