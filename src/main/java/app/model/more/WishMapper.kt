/*
 * Converts a WishEntity into a Wish, copying each field one to one and building a new Wish.Stamp
 * only when the entity has a stamp, so a null stamp stays null.
 */
package app.model.more

import shop.entity.WishesEntity

fun WishesEntity.WishEntity.toWish(): Wish {
    return Wish(
        image = image,
        wishIndex = wishIndex,
        goodsIndex = goodsIndex,
        brandName = brandName,
        goodsName = goodsName,
        discountRate = discountRate,
        price = price,
        saleStatus = saleStatus,
        createdAt = createdAt,
        stamp = stamp?.let { Wish.Stamp(id = it.id, imageUrl = it.imageUrl) }
    )
}
