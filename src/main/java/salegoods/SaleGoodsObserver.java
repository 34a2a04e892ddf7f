package salegoods;

import io.reactivex.Single;

import java.util.List;

import shop.entity.CommerceEventPath;
import shop.entity.PopularDealEventEntity;
import shop.entity.ShoppingTabEntity;

public interface SaleGoodsObserver {
    /** The shopping tabs (home, events, deal events). */
    Single<List<ShoppingTabEntity>> observeSaleGoods();
    /**
     * Same as observeSaleGoods but narrowed by the given event path.
     */
    /** The popular deal events shown on the given exposure path. */
    Single<List<PopularDealEventEntity>> observeSaleGoodsFiltered(CommerceEventPath path);
}
