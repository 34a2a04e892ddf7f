/*
 * Suspends on the repository's updateDailyLogin with the field string and LocalDate unchanged,
 * discarding any result so the call returns Unit.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject
import kotlinx.datetime.LocalDate

class UpdateUserSettingsUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun updateUserSettings(field: String, date: LocalDate) {
        userRepository.updateDailyLogin(field , date)
    }
}
