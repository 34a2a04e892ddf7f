/*
 * Top-level menu that groups its submenu entries under an id and name.
 */
package category

data class CategoryMenuEntity(
    val id: Int,
    val name: String,
    val subMenus: List<CategorySubMenuEntity>,
)
