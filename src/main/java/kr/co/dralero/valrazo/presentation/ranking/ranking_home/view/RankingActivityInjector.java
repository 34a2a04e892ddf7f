/*
 * Holds static setters that injection code uses to store RankingActivity's dependencies. Each
 * setter assigns its argument to one RankingActivity field with no null or duplicate check. A null
 * argument is therefore stored as null, and a later call replaces an earlier value. The fields
 * cover the overlay controller, splash, main-tab and tutorial intent factories, screen, web, list
 * and search navigators, the internal link manager, the ranking event tracker, the title string
 * and the user editor.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view;

import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingEventTracker;

import app.navigation.MainTabIntentFactory;
import app.navigation.SearchNavigator;
import app.navigation.SplashIntentFactory;
import app.navigation.TutorialIntentFactory;
import app.navigation.WebNavigator;
import app.navigation.ListNavigator;
import app.navigation.ScreenNavigator;
import app.dao.UserEditor;
import app.overlay2.OverlayController;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

public abstract class RankingActivityInjector {
    /**
     * The field is written from outside RankingActivity, so it cannot be private and both classes
     * have to stay in this package.
     */
    public static void setOverlayController(RankingActivity rankingActivity, OverlayController overlayController) {
        rankingActivity.overlayController = overlayController;
    }

    public static void setSplashIntentFactory(RankingActivity rankingActivity, SplashIntentFactory splashIntentFactory) {
        rankingActivity.splashIntentFactory = splashIntentFactory;
    }

    public static void setScreenNavigator(RankingActivity rankingActivity, ScreenNavigator screenNavigator) {
        rankingActivity.screenNavigator = screenNavigator;
    }

    public static void setWebNavigator(RankingActivity rankingActivity, WebNavigator webNavigator) {
        rankingActivity.webNavigator = webNavigator;
    }

    public static void setMainTabIntentFactory(RankingActivity rankingActivity, MainTabIntentFactory mainTabIntentFactory) {
        rankingActivity.mainTabIntentFactory = mainTabIntentFactory;
    }

    public static void setListNavigator(RankingActivity rankingActivity, ListNavigator listNavigator) {
        rankingActivity.listNavigator = listNavigator;
    }

    public static void setSearchNavigator(RankingActivity rankingActivity, SearchNavigator searchNavigator) {
        rankingActivity.searchNavigator = searchNavigator;
    }

    public static void setTutorialIntentFactory(RankingActivity rankingActivity, TutorialIntentFactory tutorialIntentFactory) {
        rankingActivity.tutorialIntentFactory = tutorialIntentFactory;
    }

    public static void setInternalLinkManager(RankingActivity rankingActivity, InternalLinkManager internalLinkManager) {
        rankingActivity.internalLinkManager = internalLinkManager;
    }

    /**
     * RankingEventTracker is the one dependency here imported from the rankingcompose package.
     */
    public static void setRankingEventTracker(RankingActivity rankingActivity, RankingEventTracker rankingEventTracker) {
        rankingActivity.rankingEventTracker = rankingEventTracker;
    }

    /**
     * Unlike the other setters, this one stores a plain String, and any value, empty included, is
     * kept as given.
     */
    public static void setTitle(RankingActivity rankingActivity, String str) {
        rankingActivity.title = str;
    }

    /**
     * Writes userEditor directly, and the activity reads whatever was stored last.
     */
    public static void setUserEditor(RankingActivity rankingActivity, UserEditor userEditor) {
        rankingActivity.userEditor = userEditor;
    }
}
