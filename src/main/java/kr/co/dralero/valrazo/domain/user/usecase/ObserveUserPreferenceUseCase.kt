package kr.co.dralero.valrazo.domain.user.usecase

import app.user2.UserProfile

// scratch for the link helper's own build only (never landed)
class ObserveUserPreferenceUseCase {
    fun observeUserPreference(): UserProfile? = null
}
