/*
 * Maps each ProfileInfoDto through toProfileInfo, keeping list order and size.
 */
package kr.co.dralero.valrazo.data.user

import app.remote.model.ProfileInfoDto

object ItemIdsMapper : (List<ProfileInfoDto>) -> List<*> {
    override fun invoke(it: List<ProfileInfoDto>) = it.map { it.toProfileInfo() }
}
