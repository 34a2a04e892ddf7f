package kr.co.dralero.valrazo.domain.home.usecase

import app.session.UserSessionRepository

class HomeStatusFlowUseCase(
    private val repository: UserSessionRepository
) {
    /**
     * Returns the repository flow directly with no catch, so errors reach collectors.
     */
    fun getHomeStatusFlow() = repository.observeExpiry()
}
