/*
 * Declares the sale goods service. It keeps a mutable config object and a loading flag as property
 * pairs, offers coroutine calls for refreshing and fetching, and offers RxJava Singles and a Flow
 * for filtered lists. DefaultImpls supplies defaults for omitted trailing arguments of the two
 * list queries. Each helper reads a bit mask, replaces the flagged arguments with null, an empty
 * list or 0, and forwards everything to the given service.
 */
package salegoods;

import io.reactivex.Single;

import app.cart.CartCount;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import shop.entity.ShoppingTabTooltip;

import kotlinx.coroutines.flow.Flow;

import product.ProductAttribute;
import shop.entity.MDPickEntity;
import shop.entity.MitaRex;
import shop.entity.PointResultEntity;
import shop.entity.RollingBannerEntity;

public interface SaleGoodsService {
    /**
     * getSaleGoodsConfig and setSaleGoodsConfig form one read/write property, as do isLoading and
     * setLoading.
     */
    ShoppingTabTooltip getSaleGoodsConfig();

    boolean isLoading();

    void setLoading(boolean value);

    void setSaleGoodsConfig(ShoppingTabTooltip value);

    /**
     * Coroutine-style: the Continuation's type argument shows that the result is a list of
     * RollingBannerEntity.
     */
    Object refreshSaleGoods(Continuation<? super List<RollingBannerEntity>> continuation);

    /**
     * The result, delivered through the Continuation, is a Flow of PointResultEntity rather than a
     * single value.
     */
    Object fetchSaleGoods(Continuation<? super Flow<PointResultEntity>> continuation);

    Flow<List<ProductAttribute>> observeSaleGoodsFilter(int categoryId);

    Single<List<MDPickEntity>> observeSaleGoodsState();

    /** The cart count shown on the cart badge. */
    Single<CartCount> observeRefresh();

    /**
     * Parameters are taken positionally by DefaultImpls.observeSaleGoodsWithCategory, whose own
     * parameter names differ from these.
     */
    Single<List<MitaRex>> observeSaleGoodsWithCategory(String orderColumn, Integer rangeAction,
                                     Boolean isSale, Boolean isNewUpdated,
                                     Boolean expectedValue, List<String> selectedCategories,
                                     int includeOutOfStock, Integer tag);

    /**
     * Twelve parameters; DefaultImpls.observeSaleGoodsFilteredList can default any of them through
     * its mask bits 1 to 2048.
     */
    Single<List<MitaRex>> observeSaleGoodsFilteredList(Integer salePriceEnd, Integer id, String tag,
                                     Integer saleRange, Boolean promotionSale, Boolean freeReturn, Boolean going,
                                     Boolean isFreeShipping, Boolean optionUseCount, List<String> name, Integer limit,
                                     int id2);

    /**
     * The helpers here are static and receive the service instance explicitly as their first
     * argument.
     */
    public abstract static class DefaultImpls {
        /**
         * Arguments are forwarded by position, not by name. For example, isAscending lands in
         * isSale, and id lands in includeOutOfStock.
         */
        public static Single observeSaleGoodsWithCategory(
                SaleGoodsService service, String tag, Integer orderEntryId, Boolean isAscending,
                Boolean isOnHold, Boolean isSale, List stockItemId, int id,
                Integer sortOrder, int mask, Object superCall) {

            // A non-null superCall throws; default filling works only with a null marker.
            if (superCall != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: getSaleGoodsListWithCategory");
            }

            // The lowest bit is not tested, so the first argument is always forwarded as passed.
            // Bits 2 to 128 cover the remaining seven arguments; for example, mask 6 nulls
            // orderEntryId and isAscending.
            if ((mask & 2) > 0) {
                orderEntryId = null;
            }
            if ((mask & 4) > 0) {
                isAscending = null;
            }
            if ((mask & 8) > 0) {
                isOnHold = null;
            }
            if ((mask & 16) > 0) {
                isSale = null;
            }
            if ((mask & 32) > 0) {
                stockItemId = CollectionsKt.emptyList(); // empty list
            }
            if ((mask & 64) > 0) {
                // id is a primitive int, so it defaults to 0 instead of null.
                id = 0;
            }
            if ((mask & 128) > 0) {
                sortOrder = null;
            }

            return service.observeSaleGoodsWithCategory(tag, orderEntryId, isAscending, isOnHold,
                    isSale, stockItemId, id, sortOrder);
        }

        /**
         * Mask bits follow the parameter order, bit 1 for salePriceEnd through bit 2048 for id2.
         * Each flagged argument is replaced before the forward call.
         */
        public static Single observeSaleGoodsFilteredList(
                SaleGoodsService service, Integer salePriceEnd, Integer id, String tag,
                Integer saleRange, Boolean promotionSale, Boolean freeReturn, Boolean going,
                Boolean isFreeShipping, Boolean optionUseCount, List name, Integer limit, int id2,
                int mask, Object superCall) {

            if (superCall != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: getSaleGoodsList");
            }

            // With mask 513 (1 + 512), salePriceEnd becomes null and name becomes an empty list.
            if ((mask & 1) > 0) {
                salePriceEnd = null;
            }
            if ((mask & 2) > 0) {
                id = null;
            }
            if ((mask & 4) > 0) {
                tag = null;
            }
            if ((mask & 8) > 0) {
                saleRange = null;
            }
            if ((mask & 16) > 0) {
                promotionSale = null;
            }
            if ((mask & 32) > 0) {
                freeReturn = null;
            }
            if ((mask & 64) > 0) {
                going = null;
            }
            if ((mask & 128) > 0) {
                isFreeShipping = null;
            }
            if ((mask & 256) > 0) {
                optionUseCount = null;
            }
            if ((mask & 512) > 0) {
                name = CollectionsKt.emptyList();
            }
            if ((mask & 1024) > 0) {
                limit = null;
            }
            if ((mask & 2048) > 0) {
                // id2 is a primitive int, so 0 is its default.
                id2 = 0;
            }

            // All twelve arguments are forwarded in the interface's order after defaults are
            // applied.
            return service.observeSaleGoodsFilteredList(salePriceEnd, id, tag, saleRange,
                    promotionSale, freeReturn, going, isFreeShipping, optionUseCount,
                    name, limit, id2);
        }
    }
}
