/*
 * Immutable link between a product and an award, with an optional leaf award id.
 */
package app.award

data class ProductAwardEntity(
    val productId: Int,
    val awardId: Int,
    val leafAwardId:Int?,
    val awardFullName: String,
    val categoryDesc: String,
    val categoryFullName: String?,
    val isLegacy: Boolean,
)
