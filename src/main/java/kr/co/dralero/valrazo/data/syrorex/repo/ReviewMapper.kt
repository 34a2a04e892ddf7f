/*
 * Builds the validation model by passing the response data to
 * UploadUserValidateResponse.fromEntity. On success the let block returns from invoke, so only
 * null data reaches the throw.
 */
package kr.co.dralero.valrazo.data.syrorex.repo

import app.pigment.dto.UploadUserValidateResponseDto
import api.envelope.BaseResponse
import pigment.model.UploadUserValidateResponse

internal class ReviewMapper private constructor() :
    Function1<BaseResponse<UploadUserValidateResponseDto>, UploadUserValidateResponse> {
    companion object {
        val instance = ReviewMapper()
    }

    override fun invoke(baseResponse: BaseResponse<UploadUserValidateResponseDto>): UploadUserValidateResponse {
        baseResponse.data?.let {
            return UploadUserValidateResponse.fromEntity(it)
        } ?: throw IllegalStateException("Required value was null.")
    }
}
