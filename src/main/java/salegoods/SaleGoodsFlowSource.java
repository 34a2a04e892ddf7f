/*
 * Declares sale goods sources: a refresh Single for EntranceTrendEntity, a paged and delayed
 * search Single, and an untyped Flow filtered by tag, keyword and price range.
 */
package salegoods;

import io.reactivex.Single;

import app.product4.EntranceTrendEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import shop.entity.MitaRex;

public interface SaleGoodsFlowSource {

    Single<EntranceTrendEntity> observeRefresh();

    Single<List<MitaRex>> observeSearchResult(String key, Integer categoryId, int page, int delay);

    Flow getFlowByFilter(Integer tagId, Integer keywordId, int maxPrice, int minPrice);
}
