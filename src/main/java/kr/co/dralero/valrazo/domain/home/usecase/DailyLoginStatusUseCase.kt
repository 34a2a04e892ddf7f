/*
 * Updates the current user's daily-login setting for a given date, then emits whether that user's
 * dailyLoginCount equals exactly 2, all inside one cold flow run on the IO dispatcher.
 */
package kr.co.dralero.valrazo.domain.home.usecase

import javax.inject.Inject
import kotlinx.datetime.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.co.dralero.valrazo.domain.user.usecase.ClearUserTokenUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.UpdateUserSettingsUseCase

class DailyLoginStatusUseCase @Inject constructor(
    private val userIdUseCase: GetUserNameUseCase,
    private val updateDailyLoginUseCase: UpdateUserSettingsUseCase,
    private val getDailyLoginUseCase: ClearUserTokenUseCase,
) {
    fun observeDailyLoginStatus(date: LocalDate): Flow<Boolean> {
        return flow {
            // The update completes before the read starts; each collection repeats both calls,
            // asks getUserName twice, and emits one value.
            updateDailyLoginUseCase.updateUserSettings(userIdUseCase.getUserName(), date)
            // A missing daily login record counts as false
            emit(getDailyLoginUseCase.clearUserToken(userIdUseCase.getUserName())?.dailyLoginCount == 2)
        }.flowOn(Dispatchers.IO)
    }
}
