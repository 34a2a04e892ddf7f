/*
 * Converts the review response DTO tree into domain entities, with one function per nested type.
 * toReviewSummary is the entry point; it calls the others, and values are copied unchanged.
 */
package app.goods.dto

import app.product3.SampleGoodsReviewEntity

fun SampleGoodsReviewDto.AggregationsDto.toAggregations(): SampleGoodsReviewEntity.AggregationsEntity {
    return SampleGoodsReviewEntity.AggregationsEntity(
        satisfactionRatio = satisfactionRatio,
        reviewCount = reviewCount,
        display = display,
    )
}

fun SampleGoodsReviewDto.ProductDto.toProduct(): SampleGoodsReviewEntity.ProductEntity {
    return SampleGoodsReviewEntity.ProductEntity(
        id = id,
        name = name,
        imageUrl = imageUrl,
    )
}

/**
 * Converts the nested product through toProduct, then copies this review's own ratio and flag.
 */
fun SampleGoodsReviewDto.ProductReviewDto.toProductReview(): SampleGoodsReviewEntity.ProductReviewEntity {
    return SampleGoodsReviewEntity.ProductReviewEntity(
        product = product.toProduct(),
        satisfactionRatio = satisfactionRatio,
        display = display,
    )
}

/**
 * Maps product reviews one by one in list order, so the entity list keeps the response order.
 */
fun SampleGoodsReviewDto.toReviewSummary(): SampleGoodsReviewEntity {
    return SampleGoodsReviewEntity(
        aggregations = aggregations.toAggregations(),
        products = products.map { it.toProductReview() },
    )
}
