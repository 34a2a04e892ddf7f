/*
 * Closed set of states for a review search result: Idle, Failure, or Success, which carries the
 * page of reviews, the sort orders and filters, and the paging token.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import app.product4.OrderEntity
import app.product4.SearchReviewEntity
import app.product4.SearchReviewFiltersEntity.FilterEntity

sealed interface SyroRexWriteComponent {

    data class Success(
        val totalCount: Int,
        val reviews: List<SearchReviewEntity>,
        val currentOrder: OrderEntity,
        val orders: List<OrderEntity>,
        val filters: List<FilterEntity>,
        val selectedFilters: List<FilterEntity> = listOf(),
        val isUserNeedToReview: Boolean = false,
        val nextToken: String = ""
    ) : SyroRexWriteComponent {

        /**
         * Computed once at construction, and zero results with a filter selected does not count as
         * empty: totalCount 0 with one selected filter gives false.
         */
        val isEmptyResult: Boolean = totalCount == 0 && selectedFilters.isEmpty()
    }

    object Failure : SyroRexWriteComponent

    object Idle : SyroRexWriteComponent

}
