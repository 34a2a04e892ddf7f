/*
 * Fetches one page of WishesEntity by keyword through a Continuation, and separately exposes an
 * untyped paging Flow.
 */
package salegoods;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import shop.entity.WishesEntity;

public interface SaleGoodsPager {
    Object fetchSaleGoodsPage(String keyword, int page, int pageSize, Continuation<? super Flow<WishesEntity>> continuation);

    Flow pagingFlow();
}
