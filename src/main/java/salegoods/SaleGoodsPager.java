package salegoods;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.g_2;

public interface SaleGoodsPager {
    /**
     * Suspends; page and pageSize are plain ints, so their argument order matters.
     */
    Object fetchSaleGoodsPage(String keyword, int page, int pageSize, Continuation continuation);

    g_2 pagingFlow();
}
