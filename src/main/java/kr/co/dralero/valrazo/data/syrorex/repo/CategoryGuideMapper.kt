/*
 * Converts a category response into guide entities, one per DTO with its code and description, in
 * the order received. A null data list makes invoke throw IllegalStateException. The private
 * constructor leaves instance as the only object.
 */
package kr.co.dralero.valrazo.data.syrorex.repo

import api.envelope.BaseResponse
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import app.dto2.PigmentCategoryDto

internal class CategoryGuideMapper private constructor() :
    Function1<BaseResponse<List<PigmentCategoryDto>>, List<PigmentCategoryGuideEntity>> {
    companion object {
        val instance = CategoryGuideMapper()
    }

    override fun invoke(baseResponse: BaseResponse<List<PigmentCategoryDto>>): List<PigmentCategoryGuideEntity> {
        // An empty list is not an error; it yields an empty result.
        val dtoList = baseResponse.data ?: throw IllegalStateException("Required value was null.")
        val entityList = mutableListOf<PigmentCategoryGuideEntity>()
        for (pigmentCategoryDto in dtoList) {
            // the category code is the id images are uploaded under, its description the name shown
            entityList.add(PigmentCategoryGuideEntity(pigmentCategoryDto.code, pigmentCategoryDto.description))
        }

        return entityList
    }
}
