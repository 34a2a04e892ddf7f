/*
 * Converts a wishes DTO into its domain entity by copying every field one to one, nested items
 * included.
 */
package app.telvivex

import shop.entity.WishesEntity

fun WishesDto.toDomain(): WishesEntity =
    WishesEntity(
        count = count,
        results = results.map { wish ->
            WishesEntity.WishEntity(
                image = wish.image,
                wishIndex = wish.wishIndex,
                goodsIndex = wish.goodsIndex,
                brandName = wish.brandName,
                goodsName = wish.goodsName,
                discountRate = wish.discountRate,
                price = wish.price,
                saleStatus = wish.saleStatus,
                createdAt = wish.createdAt,
                stamp = wish.stamp?.let { stamp ->
                    WishesEntity.WishEntity.Stamp(
                        id = stamp.id,
                        imageUrl = stamp.imageUrl
                    )
                }
            )
        }
    )
