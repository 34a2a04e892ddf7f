/*
 * Returns response data as a MyInfoDto; null data throws IllegalStateException through
 * checkNotNull.
 */
package kr.co.dralero.valrazo.data.user

import app.dto.MyInfoDto
import api.envelope.BaseResponse

object RequiredValueUnwrapper : (BaseResponse<*>) -> MyInfoDto {
    override fun invoke(it: BaseResponse<*>) = checkNotNull(it.data) as MyInfoDto
}
