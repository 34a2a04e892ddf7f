package salegoods;

import c9.p_2;

public interface SaleGoodsPageSize {
    /**
     * The argument becomes the value later returned by getPageSize.
     */
    void setPageSize(int page);
    int getPageSize();
    p_2 observeSearch(String keyword);
}
