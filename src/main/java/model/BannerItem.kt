package model

import app.makeup.entity.BannerEntity

/** What the colour-cosmetics check banner shows: how many users checked, and its intro image. */
data class BannerItem(
    val count: Int,
    val imageUrl: String,
) {
    companion object {
        fun from(banner: BannerEntity): BannerItem =
            BannerItem(
                count = banner.checkColorCosmeticsViews,
                imageUrl = banner.checkRalvoTiaBannerImageUrl,
            )
    }
}
