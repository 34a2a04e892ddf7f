package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking3.RankingBrand

/**
 * The brand sheet's state in BrandRankingViewModel.
 */
sealed class BrandState {

    /**
     * Nothing loaded yet: the sheet shows its progress indicator.
     */
    object Loading : BrandState()

    /**
     * A search result comes whole (isEndPage true); theme pages leave more to load.
     */
    data class Success(val brands: List<RankingBrand>, val isEndPage: Boolean) : BrandState() {
        val hasNextPage: Boolean
            get() = !isEndPage
    }

    data class Error(val throwable: Throwable) : BrandState()
}
