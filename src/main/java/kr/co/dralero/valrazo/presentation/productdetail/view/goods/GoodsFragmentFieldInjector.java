/*
 * Static setter that stores a ReviewWriteNavigator in the goods fragment's
 * createCategoryExploreIntent field, as a plain assignment with no check or copy.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.goods;

import app.navigation.ReviewWriteNavigator;

public abstract class GoodsFragmentFieldInjector {
    public static void injectField(ProductDetailTabGoodsFragment productDetailTabGoodsFragment, ReviewWriteNavigator reviewWriteNavigator) {
        productDetailTabGoodsFragment.createCategoryExploreIntent = reviewWriteNavigator;
    }
}
