/*
 * Pairs a keyword with an optional ad purchase, product and landing link.
 */
package app.product4

data class RecommendProductEntity(
    val adPurchaseId:Int?,
    val keyword:String,
    val productId:Int?,
    val landingLink:String?
)
