/*
 * Unwraps the skin tone list from a response and passes it to SkinToneGuide.fromList. A null data
 * field throws IllegalStateException instead of returning a list.
 */
package kr.co.dralero.valrazo.data.syrorex.repo

import api.envelope.BaseResponse
import pigment.model.SkinToneGuide
import app.pigment.dto.SkinToneGuideDto

internal class CategoryListMapper private constructor() :
    Function1<BaseResponse<List<SkinToneGuideDto>>, List<SkinToneGuide>> {
    companion object {
        val instance = CategoryListMapper()
    }

    override fun invoke(baseResponse: BaseResponse<List<SkinToneGuideDto>>): List<SkinToneGuide> {
        val data = baseResponse.data ?: throw IllegalStateException("Required value was null.")
        return SkinToneGuide.fromList(data)
    }
}
