/*
 * Runs a shopping search by forwarding each argument to fetchMitaRex, with the keyword sent as the
 * product name.
 */
package usecase

import salegoods.MitaRexService

class ShoppingSearchUseCase(
    private val shoppingRepository: MitaRexService
) {
    /**
     * Nullable filters such as brandIds or hasCoupon are passed through as given, so a null
     * reaches fetchMitaRex unchanged and is not replaced by a default; sortType and page cannot be
     * null.
     */
    suspend operator fun invoke(
        keyword: String?,
        categoryId: Int?,
        sortType: Int,
        page: Int,
        brandIds: List<Int>?,
        hasCoupon: Boolean?,
        hasGift: Boolean?,
        isFreeShipping: Boolean?,
        isDiscount: Boolean?,
        isSoldOut: Boolean?,
        isFirstSale: Boolean?,
        isCareWishlist: Boolean?
    ) = shoppingRepository.fetchMitaRex(
        productName = keyword,
        categoryId = categoryId,
        sortType = sortType,
        page = page,
        brandIds = brandIds,
        hasCoupon = hasCoupon,
        hasGift = hasGift,
        isFreeShipping = isFreeShipping,
        isDiscount = isDiscount,
        isSoldOut = isSoldOut,
        isFirstSale = isFirstSale,
        isCareWishlist = isCareWishlist
    )
}
