package kr.co.dralero.valrazo.data.syrorex.repo

import app.pigment.dto.SyroRexGuideDto
import app.syrorex.SyroRexGuideEntity
import api.envelope.BaseResponse

internal class ProductInfoMapper private constructor() :
    Function1<BaseResponse<SyroRexGuideDto>, SyroRexGuideEntity> {
    companion object {
        val instance = ProductInfoMapper()
    }

    override fun invoke(baseResponse: BaseResponse<SyroRexGuideDto>): SyroRexGuideEntity {
        return baseResponse.data?.toDomain() ?: throw IllegalStateException("Required value was null.")
    }
}
