/*
 * Maps a MyInfoDto to a MyInfoEntity by delegating to the DTO's toModel.
 */
package kr.co.dralero.valrazo.data.user

import app.dto.MyInfoDto
import app.user.MyInfoEntity

object UserModelMapper : (MyInfoDto) -> MyInfoEntity {
    override fun invoke(dto: MyInfoDto) = dto.toModel()
}
