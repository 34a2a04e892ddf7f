/*
 * Converts a MyInfoDto into a MyInfoEntity through toModel, as a reusable mapping function.
 */
package kr.co.dralero.valrazo.data.user

import app.dto.MyInfoDto
import app.user.MyInfoEntity

object UserEntityExtractor : (MyInfoDto) -> MyInfoEntity {
    override fun invoke(it: MyInfoDto) = it.toModel()
}
