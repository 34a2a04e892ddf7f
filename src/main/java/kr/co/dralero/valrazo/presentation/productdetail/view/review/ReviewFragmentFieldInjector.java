package kr.co.dralero.valrazo.presentation.productdetail.view.review;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.navigation.ReviewWriteNavigator;

public abstract class ReviewFragmentFieldInjector {
    /**
     * Static setters for three fields of ProductDetailTabReviewIngredientFragment; each is a plain
     * assignment, so a null is stored as is and repeated calls keep the last value.
     */
    public static void injectFirstDependency(ProductDetailTabReviewIngredientFragment productDetailTabReviewIngredientFragment, ReviewWriteNavigator reviewWriteNavigator) {
        productDetailTabReviewIngredientFragment.categoryExploreIntent = reviewWriteNavigator;
    }

    public static void injectSecondDependency(ProductDetailTabReviewIngredientFragment productDetailTabReviewIngredientFragment, InternalLinkManager internalLinkManager) {
        productDetailTabReviewIngredientFragment.linkManager = internalLinkManager;
    }

    public static void injectThirdDependency(ProductDetailTabReviewIngredientFragment productDetailTabReviewIngredientFragment, BrazeEventLogger brazeEventLogger) {
        productDetailTabReviewIngredientFragment.braze = brazeEventLogger;
    }
}
