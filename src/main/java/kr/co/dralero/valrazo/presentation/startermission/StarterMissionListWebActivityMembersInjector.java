/*
 * Static helpers that each copy one navigation factory into a field of the list web activity, so
 * that the activity's component can fill the fields one at a time. Each is a bare assignment with
 * no check, so a null argument is stored as given and a later call replaces the earlier value. No
 * method reads another's field, so the order of the calls does not matter.
 */
package kr.co.dralero.valrazo.presentation.startermission;

import app.navigation.BrandIntentFactory2;
import app.navigation.MainTabIntentFactory;
import app.navigation.PointIntentFactory;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.SearchResultIntentFactory;
import app.navigation.SearchNavigator;

public abstract class StarterMissionListWebActivityMembersInjector {
    public static void injectCreateFreeTrialIntent(StarterMissionListWebActivity starterMissionListWebActivity, PointIntentFactory pointIntentFactory) {
        starterMissionListWebActivity.createFreeTrialIntent = pointIntentFactory;
    }

    public static void injectCreateBrandIntent(StarterMissionListWebActivity starterMissionListWebActivity, BrandIntentFactory2 brandIntentFactory2) {
        starterMissionListWebActivity.createBrandIntent = brandIntentFactory2;
    }

    /**
     * The ranking field takes a SearchResultIntentFactory; the parameter type, not the field name,
     * shows what is stored.
     */
    public static void injectCreateRankingIntent(StarterMissionListWebActivity starterMissionListWebActivity, SearchResultIntentFactory rankingIntentFactory) {
        starterMissionListWebActivity.createRankingIntent = rankingIntentFactory;
    }

    public static void injectCreateSearchEntranceIntent(StarterMissionListWebActivity starterMissionListWebActivity, SearchNavigator searchNavigator) {
        starterMissionListWebActivity.createSearchEntranceIntent = searchNavigator;
    }

    public static void injectCreateReviewWriteIntent(StarterMissionListWebActivity starterMissionListWebActivity, ProductQueryIntentFactory productQueryIntentFactory) {
        starterMissionListWebActivity.createReviewWriteIntent = productQueryIntentFactory;
    }

    public static void injectMainIntent(StarterMissionListWebActivity starterMissionListWebActivity, MainTabIntentFactory mainTabIntentFactory) {
        starterMissionListWebActivity.mainIntent = mainTabIntentFactory;
    }
}
