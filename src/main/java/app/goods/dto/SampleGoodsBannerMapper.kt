/*
 * Builds SampleGoodsBannerEntity from a banner DTO and turns an absent link into an empty string.
 */
package app.goods.dto

import app.product3.SampleGoodsBannerEntity

object SampleGoodsBannerMapper {
    fun toSampleGoodsBanner(dto: SampleGoodsBannerDto): SampleGoodsBannerEntity =
        SampleGoodsBannerEntity(
            id = dto.id,
            imageUrl = dto.bannerImageUrl,
            link = dto.link ?: "",
        )
}
