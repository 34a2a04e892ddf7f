/*
 * Rebuilds a search response with the same meta and errors and converts only its product DTOs to
 * entities. Unlike most mappers here, null data does not throw; it stays null.
 */
package kr.co.dralero.valrazo.data.syrorex.repo

import app.pigment.dto.PigmentProductSearchDto
import app.syrorex.PigmentProductEntity
import api.envelope.BaseResponse

internal class PagedResultMapper private constructor() :
    Function1<BaseResponse<List<PigmentProductSearchDto>>, BaseResponse<List<PigmentProductEntity>>> {
    companion object {
        val instance = PagedResultMapper()
    }

    override fun invoke(input: BaseResponse<List<PigmentProductSearchDto>>): BaseResponse<List<PigmentProductEntity>> {
        return BaseResponse(input.meta,
            input.data?.let { with(PigmentProductSearchDto) { it.toDomainList() } },
            input.errors)
    }
}
