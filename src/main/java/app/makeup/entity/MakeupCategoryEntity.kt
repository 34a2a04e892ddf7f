/*
 * Makeup category with numeric id, name, code, and linked ranking and theme ids.
 */
package app.makeup.entity

data class MakeupCategoryEntity (
    val id: Int,
    val name: String,
    val code: String,
    val rankingId: Int,
    val themeId: Int,
)
