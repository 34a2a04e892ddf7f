/*
 * Converts a parsed HomeSampleSectionContentsDto into HomeSampleSectionContentsEntity. toSection
 * drives the conversion: the cover goes through toCoverThumbnail and toCoverType, the sample goods
 * through toSampleGoods and each list entry through toGoods, while image URLs pass through
 * unchanged. Both goods converters build MitaRex from the same GoodsDto type, but they read
 * different fields and tag the result with a different ItemKind.
 */
package app.goods.dto

import app.catalog.ItemKind
import app.telvivex.toDomain
import app.product3.HomeSampleSectionContentsEntity
import shop.entity.MitaRex

object SampleSectionContentsMapper {
    /**
     * List order is kept. toGoods reads the discount and badge fields but not is_soldout,
     * review_count or avg_ratings. toSampleGoods does the reverse and fixes the discount values at
     * 0, so a sample with discount_rate 20 still yields discountRate 0.
     */
    fun toSection(dto: HomeSampleSectionContentsDto): HomeSampleSectionContentsEntity =
        HomeSampleSectionContentsEntity(
            coverThumbnail = toCoverThumbnail(dto.coverThumbnail),
            contentsImages = dto.contentsImages,
            sampleGoods = toSampleGoods(dto.sampleGoods),
            goodsList = dto.goodsList.map { toGoods(it) },
        )

    /**
     * Title, URL and keywords are copied as they are; only the cover type is translated.
     */
    fun toCoverThumbnail(dto: HomeSampleSectionContentsDto.CoverThumbnailDto): HomeSampleSectionContentsEntity.CoverThumbnailEntity =
        HomeSampleSectionContentsEntity.CoverThumbnailEntity(
            title = dto.title,
            thumbnailUrl = dto.thumbnailUrl,
            thumbnailType = toCoverType(dto.thumbnailType),
            keywords = dto.keywords,
        )

    /**
     * The when has no else branch, so a new CoverType constant stops compilation until it is
     * mapped here.
     */
    fun toCoverType(type: HomeSampleSectionContentsDto.CoverType): HomeSampleSectionContentsEntity.ThumbnailType =
        when (type) {
            HomeSampleSectionContentsDto.CoverType.IMAGE -> HomeSampleSectionContentsEntity.ThumbnailType.IMAGE
            HomeSampleSectionContentsDto.CoverType.VIDEO -> HomeSampleSectionContentsEntity.ThumbnailType.VIDEO
        }

    // Brand id falls back to -1 when no brand is given
    fun toSummary(dto: HomeSampleSectionContentsDto.SummaryDto): HomeSampleSectionContentsEntity.SummaryEntity =
        HomeSampleSectionContentsEntity.SummaryEntity(
            goodsId = dto.goodsId,
            brandId = dto.brand?.id ?: -1,
            brandName = dto.brand?.name ?: "",
            brandImageUrl = dto.brand?.imageUrl ?: "",
        )

    /**
     * Maps an entry of the sale goods list; unset fields keep the entity's defaults.
     */
    fun toGoods(dto: HomeSampleSectionContentsDto.GoodsDto): MitaRex =
        MitaRex(
            index = dto.id,
            goodsName = dto.name,
            imageUrl = dto.image_url,
            discountRate = dto.discountRate ?: 0,
            discountPrice = dto.price ?: 0,
            originalPrice = 0,
            brandName = "",
            primaryBadges = dto.primaryBadges ?: emptyList(),
            secondaryBadges = dto.secondaryBadges ?: emptyList(),
            stamp = dto.stamp?.toDomain(),
            type = ItemKind.NORMAL,
        )

    /**
     * Maps the sample goods; unset fields keep the entity's defaults.
     */
    fun toSampleGoods(dto: HomeSampleSectionContentsDto.GoodsDto): MitaRex =
        MitaRex(
            index = dto.id,
            goodsName = dto.name,
            imageUrl = dto.image_url,
            discountRate = 0,
            discountPrice = 0,
            originalPrice = 0,
            brandName = "",
            isSoldOut = dto.isSoldOut ?: false,
            stamp = dto.stamp?.toDomain(),
            reviewCount = dto.reviewCount ?: 0,
            averageRating = dto.averageRating ?: 0f,
            type = ItemKind.SAMPLE,
        )
}
