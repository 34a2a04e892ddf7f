/*
 * Fetches, for an id and a minimum price, a Pair of DailySpecialsAIMetaEntity and
 * DailySpecialsCacheEntity through a coroutine Continuation.
 */
package salegoods;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import shop.entity.DailySpecialsAIMetaEntity;
import shop.entity.DailySpecialsCacheEntity;

public interface SaleCountSource {
    Object fetchSaleCount(int id, int minPrice,
            Continuation<? super Pair<DailySpecialsAIMetaEntity, DailySpecialsCacheEntity>> continuation);
}
