/*
 * Keeps the meta and errors of a submit response and replaces its data with a SubmitResult built
 * from resultId and resultType. Null data, or a null id or type, throws IllegalStateException.
 */
package kr.co.dralero.valrazo.data.syrorex.repo

import dto.SubmitResultDto
import api.envelope.BaseResponse
import model.SubmitResult

internal class SubmitResultMapper private constructor() :
    Function1<BaseResponse<SubmitResultDto>, BaseResponse<SubmitResult>> {
    companion object {
        val instance = SubmitResultMapper()
    }

    override fun invoke(baseResponse: BaseResponse<SubmitResultDto>): BaseResponse<SubmitResult> {
        return BaseResponse(
            baseResponse.meta,
            SubmitResult(
                baseResponse.data?.resultId ?: throw IllegalStateException("Required value was null."),
                baseResponse.data?.resultType ?: throw IllegalStateException("Required value was null.")
            ),
            baseResponse.errors
        )
    }
}
