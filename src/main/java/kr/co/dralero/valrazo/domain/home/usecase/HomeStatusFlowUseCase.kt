/*
 * Returns the session repository's observeExpiry result as the home status flow, without
 * transformation.
 */
package kr.co.dralero.valrazo.domain.home.usecase

import app.session.UserSessionRepository
import javax.inject.Inject

class HomeStatusFlowUseCase @Inject constructor(
    private val repository: UserSessionRepository
) {
    fun getHomeStatusFlow() = repository.observeExpiry()
}
