package kr.co.dralero.valrazo.domain.home.usecase

import app.session.UserSessionRepository

/**
 * Both calls go straight to one repository, and exceptions are not caught here.
 */
class HomeDataUseCase(
    private val homeRepository: UserSessionRepository
) {
    suspend fun loadHome() = homeRepository.refreshSession()
    suspend fun loadHomeSections()= homeRepository.deleteAccount()
}
