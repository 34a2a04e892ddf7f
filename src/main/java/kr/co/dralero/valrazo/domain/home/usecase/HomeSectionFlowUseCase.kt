package kr.co.dralero.valrazo.domain.home.usecase

import app.session.UserSessionRepository

class HomeSectionFlowUseCase(
    private val homeRepository: UserSessionRepository
) {
    /**
     * Returns the repository flow directly, with no dispatcher change or error handling.
     */
    fun getHomeSectionFlow() = homeRepository.observeUser()
}
