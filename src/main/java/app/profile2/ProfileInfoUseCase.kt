/*
 * Fetches settings once through UserSettingsUseCase and maps them into a SignUpProfileEntity,
 * using five ProfileInfoEntity lookups in constructor order.
 */
package app.profile2

import app.notification.ProfileInfoEntity
import app.status.SignUpProfileEntity
import io.reactivex.Single
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.mypage.UserSettingsUseCase

class ProfileInfoUseCase @Inject constructor(private val getProfileInfoUseCase: UserSettingsUseCase) {

    fun getProfileInfo(): Single<SignUpProfileEntity> {

        return getProfileInfoUseCase.getSettings()
            .map { it ->
                SignUpProfileEntity(
                    ProfileInfoEntity.findSkinType(it),
                    ProfileInfoEntity.findPersonalColor(it),
                    ProfileInfoEntity.findSkinConcern(it),
                    ProfileInfoEntity.findHairConcern(it),
                    ProfileInfoEntity.findHealthConcern(it)
                )
            }

    }
}
