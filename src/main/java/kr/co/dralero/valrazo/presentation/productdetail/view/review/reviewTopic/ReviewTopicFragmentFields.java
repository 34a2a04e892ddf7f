/*
 * Static setters that place a ChatIntentFactory, a CategoryIntentFactory and a BrazeEventLogger
 * into ReviewTopicFragment's fields, overwriting whatever was there, null included.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.navigation.CategoryIntentFactory;
import app.navigation.ChatIntentFactory;

public abstract class ReviewTopicFragmentFields {
    /**
     * The ChatIntentFactory is read in the fragment as createModifyUserInformationActivityIntent.
     */
    public static void setChatIntentFactory(final ReviewTopicFragment reviewTopicFragment, final ChatIntentFactory chatIntentFactory) {
        reviewTopicFragment.createModifyUserInformationActivityIntent = chatIntentFactory;
    }

    public static void setCategoryIntentFactory(final ReviewTopicFragment reviewTopicFragment, final CategoryIntentFactory categoryIntentFactory) {
        reviewTopicFragment.createProductReviewIntent = categoryIntentFactory;
    }

    public static void setBrazeEventLogger(final ReviewTopicFragment reviewTopicFragment, final BrazeEventLogger brazeEventLogger) {
        reviewTopicFragment.myBraze = brazeEventLogger;
    }
}
