/*
 * Holds a view count and two banner image URL strings.
 */
package app.makeup.entity

data class BannerEntity(
    val checkColorCosmeticsViews: Int,
    val checkRalvoTiaBannerImageUrl: String,
    val lipSearchBannerImageUrl: String
){
    companion object
}
