package salegoods;

import kotlin.coroutines.Continuation;

public interface SaleCountSource {
    /**
     * Suspends; id and minPrice are both int, so their argument order matters.
     */
    Object fetchSaleCount(int id, int minPrice, Continuation continuation);
}
