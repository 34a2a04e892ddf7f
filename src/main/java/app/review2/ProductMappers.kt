/*
 * Converts a product entity into the Product model, lifting the brand name and goods fields up to
 * the top level.
 */
package app.review2

import app.product2.ProductEntity

/**
 * Each topic's order is its zero-based index, so the first topic gets 0, the third gets 2, and an
 * empty list stays empty.
 */
fun ProductEntity.toProduct(): Product {
    return Product(
        id = id,
        name = name,
        reviewCount = reviewCount,
        reviewAvg = reviewAvg,
        imageUrl = imageUrl,
        price = price,
        capacity = capacity,
        obsolete = obsolete,
        reviewTopics = reviewTopics.mapIndexed { order, it ->
            it.toOrderReviewTopic(order)
        },
        brandName = brand.name,
        representativeGoods = goods.representativeGoods,
        orderableGoodsStat = goods.orderableGoodsStat,
    )
}
