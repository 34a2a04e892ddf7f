/*
 * Static setters that store navigation factories on a RankingAwardDialogFragment, one field per
 * factory type; none checks for null.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import app.navigation.AwardProductListIntentFactory;
import app.navigation.SearchResultIntentFactory;
import app.navigation.ShareIntentFactory;

public abstract class ProductDetailMembersInjector {
    /**
     * Stores the award product list factory in createAwardProductListIntent.
     */
    public static void injectAwardProductListIntentFactory(RankingAwardDialogFragment rankingAwardDialogFragment, AwardProductListIntentFactory awardProductListIntentFactory) {
        rankingAwardDialogFragment.createAwardProductListIntent = awardProductListIntentFactory;
    }

    /**
     * Stores the search-result factory in the createRankingIntent field.
     */
    public static void injectSearchResultIntentFactory(RankingAwardDialogFragment rankingAwardDialogFragment, SearchResultIntentFactory searchResultIntentFactory) {
        rankingAwardDialogFragment.createRankingIntent = searchResultIntentFactory;
    }

    /**
     * Stores the share factory in the createAwardDetailActivityIntent field.
     */
    public static void injectShareIntentFactory(RankingAwardDialogFragment rankingAwardDialogFragment, ShareIntentFactory shareIntentFactory) {
        rankingAwardDialogFragment.createAwardDetailActivityIntent = shareIntentFactory;
    }
}
