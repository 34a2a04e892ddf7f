/*
 * Extracts the product-award list from the envelope; an empty list passes, but null data throws
 * IllegalStateException.
 */
package app.data

import api.envelope.BaseResponse
import app.award.dto.ProductsAwardsDto

internal object UnwrapProductList : Function1<BaseResponse<List<ProductsAwardsDto>>, List<ProductsAwardsDto>> {
    override fun invoke(response: BaseResponse<List<ProductsAwardsDto>>): List<ProductsAwardsDto> = checkNotNull(response.data)
}
