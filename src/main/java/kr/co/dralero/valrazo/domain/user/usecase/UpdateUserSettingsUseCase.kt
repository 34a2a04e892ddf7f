package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import calendar.CalendarDate

class UpdateUserSettingsUseCase(private val userRepository: UserRepository) {
    suspend fun updateUserSettings(field: String, date: CalendarDate) {
        // Block body returns Unit, so any repository result is discarded.
        userRepository.updateUserSettings(field , date)
    }
}
