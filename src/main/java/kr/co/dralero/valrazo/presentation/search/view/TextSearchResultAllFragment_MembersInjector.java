/*
 * Static setters for five TextSearchResultAllFragment fields: three intent factories, an
 * InternalLinkManager and a BrazeEventLogger. Each call assigns one field and does nothing else,
 * with no null check, so the calls can come in any order.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.navigation.ProductDetailIntentFactory;
import navigation.CreateReviewDetailIntent;
import app.navigation.ReviewWriteIntentFactory;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

public abstract class TextSearchResultAllFragment_MembersInjector {
    public static void injectProductDetailIntentFactory(TextSearchResultAllFragment textSearchResultAllFragment, ProductDetailIntentFactory productDetailIntentFactory) {
        textSearchResultAllFragment.productDetailIntentFactory = productDetailIntentFactory;
    }

    /**
     * A CreateReviewDetailIntent is what gets stored in reviewDetailIntentFactory.
     */
    public static void injectReviewDetailIntentFactory(TextSearchResultAllFragment textSearchResultAllFragment, CreateReviewDetailIntent reviewDetailIntentFactory) {
        textSearchResultAllFragment.reviewDetailIntentFactory = reviewDetailIntentFactory;
    }

    public static void injectReviewWriteIntentFactory(TextSearchResultAllFragment textSearchResultAllFragment, ReviewWriteIntentFactory reviewWriteIntentFactory) {
        textSearchResultAllFragment.reviewWriteIntentFactory = reviewWriteIntentFactory;
    }

    public static void injectInternalLinkManager(TextSearchResultAllFragment textSearchResultAllFragment, InternalLinkManager internalLinkManager) {
        textSearchResultAllFragment.internalLinkManager = internalLinkManager;
    }

    /**
     * The BrazeEventLogger is stored in the myBraze field, so renaming that field means updating
     * this setter and every caller of injectMyBraze.
     */
    public static void injectMyBraze(TextSearchResultAllFragment textSearchResultAllFragment, BrazeEventLogger brazeEventLogger) {
        textSearchResultAllFragment.myBraze = brazeEventLogger;
    }
}
