/*
 * Maps response data to a UserPhotoEntity through toUserPhoto, returning null instead of throwing
 * when the response carries no data.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse
import app.user.UserPhotoEntity
import app.remote.model.UpdateUserPhotoResponse

object ResponseBodyMapper : (BaseResponse<*>) -> UserPhotoEntity? {
    override fun invoke(it: BaseResponse<*>) = (it.data as UpdateUserPhotoResponse?)?.toUserPhoto()
}
