/*
 * Ordered product's display fields, keyed by both a plain and an encrypted id.
 */
package app.notification

data class OrderGoodsProductEntity(
    val id: Int,
    val encryptedId: String,
    val brandName: String,
    val productName: String,
    val imageUrl: String
)
