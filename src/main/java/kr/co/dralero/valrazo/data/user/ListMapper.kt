/*
 * Converts a folder-list envelope into models; a null list throws IllegalStateException with the
 * message "data null error".
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse
import app.dto.FavoriteProductFolderDto

internal class ListMapper {
    operator fun invoke(response: BaseResponse<List<FavoriteProductFolderDto>>) = checkNotNull(response.data) { "data null error" }.map(FavoriteProductFolderDto::toModel)
}
