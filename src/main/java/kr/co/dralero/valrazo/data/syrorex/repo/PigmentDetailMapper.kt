package kr.co.dralero.valrazo.data.syrorex.repo

import app.pigment.dto.SyroRexDetailDto
import api.envelope.BaseResponse
import pigment.model.SyroRexDetailEntity

internal class PigmentDetailMapper private constructor() :
    Function1<BaseResponse<SyroRexDetailDto>, SyroRexDetailEntity> {
    companion object {
        val instance = PigmentDetailMapper()
    }

    /**
     * Throws IllegalStateException when the response carries no data, instead of returning null.
     */
    override fun invoke(baseResponse: BaseResponse<SyroRexDetailDto>): SyroRexDetailEntity {
        val dto = baseResponse.data ?: throw IllegalStateException("Required value was null.")
        return with(SyroRexDetailDto) { dto.toDomain() }
    }
}
