package product

import app.product4.ProductCardEntity

/**
 * The card of a pending draft's product (search's "작성하던 리뷰" section): the draft carries no
 * rating, rank, price or award, so those stay empty.
 */
fun ProductDto.toProductCard(): ProductCardEntity = ProductCardEntity(
    productId = productId,
    encryptedProductId = encryptedProductId,
    name = name,
    brandName = brandName,
    brand = brandName,
    reviewCount = 0,
    avgRatings = 0.0,
    adPurchaseIndex = 0,
    rank = 0,
    rankDelta = 0,
    rankDeltaNew = false,
    buyInfo = null,
    obsolete = false,
    sale = false,
    awardTitle = null,
    imageUrl = imageUrl
)
