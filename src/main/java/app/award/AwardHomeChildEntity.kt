/*
 * Carries a child award's optional home texts, a new flag and an untyped image list.
 */
package app.award

data class AwardHomeChildEntity(
    val id: Int,
    val name: String,
    val depth: Int,
    val homeName: String?,
    val homeDesc: String?,
    val isNew: Boolean,
    val awardImages: List<*>
)
