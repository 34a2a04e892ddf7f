/*
 * Unwraps response data as a PointPresetResultDto; checkNotNull throws IllegalStateException on
 * null data, and other types fail the cast.
 */
package kr.co.dralero.valrazo.data.user

import app.dto.PointPresetResultDto
import api.envelope.BaseResponse

object RequiredDataUnwrapper : (BaseResponse<*>) -> PointPresetResultDto {
    override fun invoke(it: BaseResponse<*>) = checkNotNull(it.data) as PointPresetResultDto
}
