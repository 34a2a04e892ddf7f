/*
 * Static setters that let injection code fill RankingDetailActivity's fields. Setter names follow
 * the argument type, while the fields they write have different names: web navigator into
 * createValraZoSimpleWebActivityIntent, list navigator into createProductDetailIntent, search
 * navigator into createSearchEntranceIntent, tracker into logger.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose;

import app.navigation.BrandIntentFactory2;
import app.navigation.ListNavigator;
import app.navigation.SearchNavigator;
import app.navigation.WebNavigator;
import app.dao.UserEditor;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

/**
 * Each setter writes one field directly without checks. setBrandIntentFactory2 writes
 * createBrandIntent, and a later call overwrites an earlier one.
 */
public abstract class RankingDetailActivityInjector {
    /**
     * Stores the logger in brazeEventLogger, the one field whose name matches its setter.
     */
    public static void setBrazeEventLogger(RankingDetailActivity rankingDetailActivity, BrazeEventLogger brazeEventLogger) {
        rankingDetailActivity.brazeEventLogger = brazeEventLogger;
    }

    public static void setBrandIntentFactory2(RankingDetailActivity rankingDetailActivity, BrandIntentFactory2 brandIntentFactory2) {
        rankingDetailActivity.createBrandIntent = brandIntentFactory2;
    }

    public static void setWebNavigator(RankingDetailActivity rankingDetailActivity, WebNavigator webNavigator) {
        rankingDetailActivity.createValraZoSimpleWebActivityIntent = webNavigator;
    }

    public static void setListNavigator(RankingDetailActivity rankingDetailActivity, ListNavigator listNavigator) {
        rankingDetailActivity.createProductDetailIntent = listNavigator;
    }

    public static void setSearchNavigator(RankingDetailActivity rankingDetailActivity, SearchNavigator searchNavigator) {
        rankingDetailActivity.createSearchEntranceIntent = searchNavigator;
    }

    public static void setRankingEventTracker(RankingDetailActivity rankingDetailActivity, RankingEventTracker rankingEventTracker) {
        rankingDetailActivity.logger = rankingEventTracker;
    }

    /**
     * The string goes into rankingRulesUrl, not a field called title.
     */
    public static void setTitle(RankingDetailActivity rankingDetailActivity, String str) {
        rankingDetailActivity.rankingRulesUrl = str;
    }

    /**
     * Stores the editor in the activity's userDao field.
     */
    public static void setUserEditor(RankingDetailActivity rankingDetailActivity, UserEditor userEditor) {
        rankingDetailActivity.userDao = userEditor;
    }
}
