package salegoods;

import c9.p_2;

import kotlinx.coroutines.flow.g_2;

public interface SaleGoodsFlowSource {

    p_2 observeRefresh();

    p_2 observeSearchResult(String key, Integer categoryId, int page, int delay);

    /**
     * maxPrice comes before minPrice, and swapping them still compiles because both are int.
     */
    g_2 getFlowByFilter(Integer tagId, Integer keywordId, int maxPrice, int minPrice);
}
