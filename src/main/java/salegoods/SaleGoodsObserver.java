package salegoods;

import io.reactivex.Single;

import shop.entity.CommerceEventPath;

public interface SaleGoodsObserver {
    Single observeSaleGoods();
    /**
     * Same as observeSaleGoods but narrowed by the given event path.
     */
    Single observeSaleGoodsFiltered(CommerceEventPath path);
}
