/*
 * Pairs award metadata with a product list whose element type is unchecked.
 */
package app.award

data class AwardProductsEntity(
    val awardMetaInfo: AwardMetaInfoEntity,
    val products: List<*>
)
