package app.profile2

import app.notification.ProfileInfoEntity
import app.status.SignUpProfileEntity
import c9.p_2
import kr.co.dralero.valrazo.domain.mypage.UserSettingsUseCase

class ProfileInfoUseCase(private val getProfileInfoUseCase: UserSettingsUseCase) {

    fun getProfileInfo(): p_2<SignUpProfileEntity> {

        // All five lookups read the same settings value. The argument order must follow
        // SignUpProfileEntity's constructor parameters.
        return getProfileInfoUseCase.getSettings()
            .s { it ->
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
