/*
 * Immutable value holding a message count, brand image URL and purchase id.
 */
package app.home.entity

data class BrandNotificationTalkEntity(
    val messageCnt: Int,
    val brandImageUrl: String,
    val adPurchaseId: Int,
) {
    companion object
}
