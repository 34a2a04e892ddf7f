/*
 * Converts the award products payload into an entity and returns null instead of throwing when the
 * envelope carries no data.
 */
package app.data

import api.envelope.BaseResponse
import app.award.AwardProductsEntity
import app.award.dto.AwardProductsResponse

internal object UnwrapNullableInfo : Function1<BaseResponse<AwardProductsResponse>, AwardProductsEntity?> {
    override fun invoke(response: BaseResponse<AwardProductsResponse>): AwardProductsEntity? {
        return response.data?.toEntity()
    }
}
