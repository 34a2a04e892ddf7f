/*
 * Static setters that each copy one navigation factory into one AwardActivity field. They keep no
 * state and check nothing for null, so a second call for the same field overwrites the first
 * value. The method names do not say which field each one writes, so go by the parameter type and
 * the target field.
 */
package kr.co.dralero.valrazo.presentation.award.view;

import app.navigation.ComparisonIntentFactory;
import app.navigation.ImageViewerIntentFactory;
import app.navigation.SearchNavigator;
import app.navigation.ShareIntentFactory;
import app.navigation.SplashIntentFactory;

public abstract class AwardActivityMembersInjector {
    public static void injectCoordinator(AwardActivity instance, ComparisonIntentFactory awardBannerContentIntent) {
        instance.createAwardBannerContentIntent = awardBannerContentIntent;
    }

    public static void injectNavigator(AwardActivity instance, ImageViewerIntentFactory awardBefore2023Intent) {
        instance.createAwardBefore2023ActivityIntent = awardBefore2023Intent;
    }

    /**
     * Stores a ShareIntentFactory in createAwardDetailActivityIntent; nothing here involves a
     * view-model factory.
     */
    public static void injectViewModelFactory(AwardActivity instance, ShareIntentFactory awardDetailIntent) {
        instance.createAwardDetailActivityIntent = awardDetailIntent;
    }

    public static void injectAnalytics(AwardActivity instance, SplashIntentFactory cartIntent) {
        instance.createCartIntent = cartIntent;
    }

    public static void injectPresenter(AwardActivity instance, SearchNavigator searchEntranceIntent) {
        instance.createSearchEntranceIntent = searchEntranceIntent;
    }
}
