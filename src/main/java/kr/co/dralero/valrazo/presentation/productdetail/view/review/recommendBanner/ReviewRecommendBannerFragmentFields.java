/*
 * Static setters that write a ListNavigator and a UserEditor into ReviewRecommendBannerFragment's
 * fields; the navigator lands in createProductInformationIntent, and no value is checked, so null
 * simply overwrites the field.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.recommendBanner;

import app.dao.UserEditor;

import app.navigation.ListNavigator;

public abstract class ReviewRecommendBannerFragmentFields {
    public static void setListNavigator(final ReviewRecommendBannerFragment reviewRecommendBannerFragment, final ListNavigator listNavigator) {
        reviewRecommendBannerFragment.createProductInformationIntent = listNavigator;
    }

    public static void setUserEditor(final ReviewRecommendBannerFragment reviewRecommendBannerFragment, final UserEditor userDao) {
        reviewRecommendBannerFragment.userDao = userDao;
    }
}
