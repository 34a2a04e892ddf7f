package salegoods;

import c9.p_2;

import shop.entity.CommerceEventPath;

public interface SaleGoodsObserver {
    p_2 observeSaleGoods();
    /**
     * Same as observeSaleGoods but narrowed by the given event path.
     */
    p_2 observeSaleGoodsFiltered(CommerceEventPath path);
}
