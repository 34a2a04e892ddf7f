/*
 * Static setters that fill eleven ShoppingHomeFragment fields with navigators, intent factories,
 * link helpers, an AppAlarmChecker and a UserEditor. Each one writes a single field and does
 * nothing else, so the calls can come in any order, and none checks its argument for null. Several
 * method names do not match the field they set, so look at the body before renaming a field.
 */
package kr.co.dralero.valrazo.presentation.shopping.view;

import alarm.AppAlarmChecker;

import app.dao.UserEditor;

import app.navigation.ChatNavigator;
import app.navigation.MainTabIntentFactory;
import app.navigation.ProductDetailIntentFactory;
import app.navigation.ProductFilterNavigator;
import navigation.RecommendationHeroIntentFactory;
import app.navigation.ReviewWriteNavigator;
import navigation.StarterMissionListWebIntentFactory;

import kr.co.dralero.valrazo.presentation.link.DeepLinkMapper;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

public abstract class ShoppingHomeFragment_MembersInjector {
    /**
     * injectHeader writes the appAlarmChecker field.
     */
    public static void injectHeader(ShoppingHomeFragment shoppingHomeFragment, AppAlarmChecker appAlarmChecker) {
        shoppingHomeFragment.appAlarmChecker = appAlarmChecker;
    }

    public static void injectS(ShoppingHomeFragment shoppingHomeFragment, ReviewWriteNavigator reviewWriteNavigator) {
        shoppingHomeFragment.reviewWriteNavigator = reviewWriteNavigator;
    }

    public static void injectQ(ShoppingHomeFragment shoppingHomeFragment, MainTabIntentFactory mainIntentFactory) {
        shoppingHomeFragment.createMainIntent = mainIntentFactory;
    }

    /**
     * This setter stores a ProductDetailIntentFactory in createProductDetailIntent; no view model
     * factory is involved.
     */
    public static void injectViewModelFactory(ShoppingHomeFragment shoppingHomeFragment, ProductDetailIntentFactory productDetailIntent) {
        shoppingHomeFragment.createProductDetailIntent = productDetailIntent;
    }

    public static void injectV(ShoppingHomeFragment shoppingHomeFragment, RecommendationHeroIntentFactory recommendationHeroIntent) {
        shoppingHomeFragment.createRecommendationHerbIntent = recommendationHeroIntent;
    }

    /**
     * injectR1 writes the chatNavigator field.
     */
    public static void injectR1(ShoppingHomeFragment shoppingHomeFragment, ChatNavigator chatNavigator) {
        shoppingHomeFragment.chatNavigator = chatNavigator;
    }

    public static void injectW(ShoppingHomeFragment shoppingHomeFragment, StarterMissionListWebIntentFactory starterMissionListWebIntentFactory) {
        shoppingHomeFragment.createStarterMissionListWebIntent = starterMissionListWebIntentFactory;
    }

    public static void injectT(ShoppingHomeFragment shoppingHomeFragment, ProductFilterNavigator productFilterNavigator) {
        shoppingHomeFragment.productFilterNavigator = productFilterNavigator;
    }

    /**
     * injectLinkNavigator writes the internalLinkManager field.
     */
    public static void injectLinkNavigator(ShoppingHomeFragment shoppingHomeFragment, InternalLinkManager internalLinkManager) {
        shoppingHomeFragment.internalLinkManager = internalLinkManager;
    }

    /**
     * The DeepLinkMapper is kept in the uriEventParser field.
     */
    public static void injectX(ShoppingHomeFragment shoppingHomeFragment, DeepLinkMapper deepLinkMapper) {
        shoppingHomeFragment.uriEventParser = deepLinkMapper;
    }

    /**
     * The UserEditor is kept in the userDao field.
     */
    public static void injectP(ShoppingHomeFragment shoppingHomeFragment, UserEditor userEditor) {
        shoppingHomeFragment.userDao = userEditor;
    }
}
