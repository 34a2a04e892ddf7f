/*
 * Declares queries for MitaRex goods. One is a coroutine call returning a paging Flow, and two are
 * RxJava Singles returning lists. DefaultImpls lets callers omit trailing arguments. A bit mask
 * marks which arguments take their default, and the helper rewrites those before calling the
 * service's own observeMitaRexList.
 */
package salegoods;

import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import androidx.paging.PagingData;
import app.product2.PagingResult;
import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import shop.entity.MitaRex;

public interface MitaRexService {

    /**
     * The result arrives through the Continuation as a Pair: a Flow of PagingData pages plus a
     * StateFlow that reports PagingResult alongside it.
     */
    Object fetchMitaRex(String itemId, Integer tagId, int keywordId,
                             int minPrice, List<String> subCategory,
                             Boolean isIgnoredDiscountApplied, Boolean isDiverse,
                             Boolean isNewlyUpdated, Boolean isOutOfStock,
                             Boolean includeOutOfStock, Boolean isOnlySale,
                             Boolean preloadData,
                             Continuation<? super Pair<Flow<PagingData<MitaRex>>, StateFlow<PagingResult>>> continuation);

    Single<List<MitaRex>> observeMitaRexList(
            Integer categoryId, Integer brandId, String keyword, Boolean hasCoupon, Boolean isNew,
            Boolean isFreeShipping, Boolean isNotApplicable, Boolean isLowestPrice, List<String> filterCriteria,
            Integer supplyTypePathId, int pageSize);

    Single<List<MitaRex>> observeMitaRexCount(int tagId, List<String> subCategory);

    /**
     * Static helper that fills in omitted arguments of observeMitaRexList before forwarding to the
     * given service instance.
     */
    abstract class DefaultImpls {
        /**
         * Replaces the arguments flagged in the mask with their defaults and calls observeMitaRexList.
         */
        public static Single observeMitaRexList(
                MitaRexService service,
                Integer categoryId, Integer brandId, String keyword, Boolean hasCoupon,
                Boolean isNew, Boolean isFreeShipping, Boolean isNotApplicable,
                Boolean isLowestPrice, List filterCriteria,
                Integer supplyTypePathId, int pageSize,
                int defaults, Object superCall) {

            // A non-null superCall is rejected outright; only a null marker takes the
            // default-filling path.
            if (superCall != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: getMitaRexList");
            }

            // Bits map to parameters in order, from 1 for categoryId up to 1024 for pageSize. For
            // example, defaults = 5 (1 + 4) sets categoryId and keyword to null and leaves the
            // others as passed.
            if ((defaults & 1) != 0) categoryId = null;
            if ((defaults & 2) != 0) brandId = null;
            if ((defaults & 4) != 0) keyword = null;
            if ((defaults & 8) != 0) hasCoupon = null;
            if ((defaults & 16) != 0) isNew = null;
            if ((defaults & 32) != 0) isFreeShipping = null;
            if ((defaults & 64) != 0) isNotApplicable = null;
            if ((defaults & 128) != 0) isLowestPrice = null;
            if ((defaults & 256) != 0) filterCriteria = CollectionsKt.emptyList(); // Default empty list
            if ((defaults & 512) != 0) supplyTypePathId = null;
            // pageSize is a primitive int, so its default is 0 rather than null.
            if ((defaults & 1024) != 0) pageSize = 0;

            // All eleven arguments, defaulted or not, are forwarded in the interface's declared
            // order.
            return service.observeMitaRexList(
                    categoryId, brandId, keyword, hasCoupon,
                    isNew, isFreeShipping, isNotApplicable,
                    isLowestPrice, filterCriteria, supplyTypePathId, pageSize
            );
        }
    }

}
