/*
 * Holds a banner's link and image with ad-purchase and general-banner ids, and only type may be
 * null.
 */
package shop.entity

data class RollingBannerEntity(
    val type: String?,
    val link: String,
    val imageUrl: String,
    val adPurchaseIndex: Int,
    val generalBannerId: Int
)
