/*
 * Declares injectFragment, which inject() in Hilt_ReviewRecommendBannerFragment calls on its
 * component, passing itself.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.recommendBanner;

public interface ReviewRecommendBannerFragmentComponent {
    void injectFragment(ReviewRecommendBannerFragment reviewRecommendBannerFragment);

}
