/*
 * Holds a mutable page size and starts a keyword search that returns an untyped Single.
 */
package salegoods;

import io.reactivex.Single;

public interface SaleGoodsPageSize {
    void setPageSize(int page);
    int getPageSize();
    Single observeSearch(String keyword);
}
