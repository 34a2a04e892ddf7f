package kr.co.dralero.valrazo.domain.home.usecase

import app.session.UserSessionRepository
import entity.HomeSearchTrendEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class HomeSectionFlowUseCase @Inject constructor(
    private val homeRepository: UserSessionRepository
) {
    /**
     * The search-trend keywords; the repository flow is returned directly, with no dispatcher
     * change or error handling.
     */
    val homeSectionFlow: Flow<List<HomeSearchTrendEntity>>
        get() = homeRepository.observeSearchTrends()
}
