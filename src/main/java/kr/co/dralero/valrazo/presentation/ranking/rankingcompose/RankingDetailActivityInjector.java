package kr.co.dralero.valrazo.presentation.ranking.rankingcompose;

import app.navigation.BrandIntentFactory2;
import app.navigation.ListNavigator;
import app.navigation.SearchNavigator;
import app.navigation.WebNavigator;
import app.dao.UserEditor;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

/**
 * Each setter writes one field directly without checks. setBrandIntentFactory2 writes
 * brandIntentFactory, and a later call overwrites an earlier one.
 */
public abstract class RankingDetailActivityInjector {
    public static void setBrazeEventLogger(RankingDetailActivity rankingDetailActivity, BrazeEventLogger brazeEventLogger) {
        rankingDetailActivity.brazeEventLogger = brazeEventLogger;
    }

    public static void setBrandIntentFactory2(RankingDetailActivity rankingDetailActivity, BrandIntentFactory2 brandIntentFactory2) {
        rankingDetailActivity.brandIntentFactory = brandIntentFactory2;
    }

    public static void setWebNavigator(RankingDetailActivity rankingDetailActivity, WebNavigator webNavigator) {
        rankingDetailActivity.webNavigator = webNavigator;
    }

    public static void setListNavigator(RankingDetailActivity rankingDetailActivity, ListNavigator listNavigator) {
        rankingDetailActivity.listNavigator = listNavigator;
    }

    public static void setSearchNavigator(RankingDetailActivity rankingDetailActivity, SearchNavigator searchNavigator) {
        rankingDetailActivity.searchNavigator = searchNavigator;
    }

    public static void setRankingEventTracker(RankingDetailActivity rankingDetailActivity, RankingEventTracker rankingEventTracker) {
        rankingDetailActivity.rankingEventTracker = rankingEventTracker;
    }

    public static void setTitle(RankingDetailActivity rankingDetailActivity, String str) {
        rankingDetailActivity.title = str;
    }

    public static void setUserEditor(RankingDetailActivity rankingDetailActivity, UserEditor userEditor) {
        rankingDetailActivity.userEditor = userEditor;
    }
}
