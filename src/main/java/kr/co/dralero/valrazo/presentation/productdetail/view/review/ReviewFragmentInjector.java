package kr.co.dralero.valrazo.presentation.productdetail.view.review;

public interface ReviewFragmentInjector {
    /**
     * Called by Hilt_ProductDetailTabReviewIngredientFragment.inject(), at most once per instance.
     */
    void injectFragment(ProductDetailTabReviewIngredientFragment productDetailTabReviewIngredientFragment);
}
