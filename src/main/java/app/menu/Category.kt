/*
 * Category tree node whose child list holds nested Category nodes recursively.
 */
package app.menu

data class Category(
    val id: Int,
    val name: String,
    val code: String,
    val depth: Int,
    val child: List<Category>
)
