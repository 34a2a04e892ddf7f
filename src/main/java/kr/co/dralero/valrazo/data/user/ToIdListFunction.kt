/*
 * Converts an ingredient-folder envelope into models; a null list throws IllegalArgumentException
 * rather than IllegalStateException.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse
import app.dto.FavoriteIngredientFolderDto

internal class ToIdListFunction {
    operator fun invoke(response: BaseResponse<List<FavoriteIngredientFolderDto>>) = requireNotNull(response.data).map(FavoriteIngredientFolderDto::toModel)
}
