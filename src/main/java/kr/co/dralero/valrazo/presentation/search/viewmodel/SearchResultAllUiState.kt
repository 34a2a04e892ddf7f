package kr.co.dralero.valrazo.presentation.search.viewmodel

import app.product4.SearchReviewEntity
import app.ui.listener.SaleGoods
import banner.ads.BannerAdsRandomAdEntity

/**
 * State of the text-search "all" tab (SearchResultViewModel.uiStateView): nothing loaded yet (also while a
 * new query loads), the loaded sections with the tab counts, or a failed search.
 */
sealed interface SearchResultAllUiState {

    data object Initial : SearchResultAllUiState

    data object Error : SearchResultAllUiState

    /**
     * [isAutoCompleteHidden] is true while the user has written no review yet.
     */
    data class UiData(
        val goodsTotalCount: Int,
        val productsTotalCount: Int,
        val reviewsTotalCount: Int,
        val sections: List<Section>,
        val isAutoCompleteHidden: Boolean,
    ) : SearchResultAllUiState {
        /**
         * A user without a written review is asked to activate reviews before one opens.
         */
        fun requiresReviewActivation(): Boolean = isAutoCompleteHidden
    }

    /**
     * One block of the tab, in the order SearchResultViewModel builds them.
     */
    sealed interface Section {
        data class Brands(val brands: List<*>) : Section
        data class Goods(val goods: List<SaleGoods>) : Section
        data class Products(val products: List<*>) : Section
        data class Reviews(val reviews: List<SearchReviewEntity>) : Section
        /** Shown alone when every other block is empty. */
        data object Empty : Section
        data class Ad(val ad: BannerAdsRandomAdEntity) : Section
    }
}
