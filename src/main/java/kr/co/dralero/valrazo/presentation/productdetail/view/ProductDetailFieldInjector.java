/*
 * Static setters, eighteen in all, each copying one dependency into one field of a
 * ProductDetailActivity: intent factories and navigators, share-link helpers, the internal link
 * manager and the Braze event logger. Every method is a single assignment with no checks, so it
 * stores whatever it is given, null included, and overwrites any earlier value. The class is
 * abstract and holds no state. Its methods are called statically, in any order, and each touches
 * only its own field.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;
import app.navigation.BrandIntentFactory2;
import app.navigation.CategoryIntentFactory;
import app.navigation.CreateEventContentIntentFactory;
import app.navigation.ListNavigator;
import app.navigation.MainTabIntentFactory;
import app.navigation.ProductDetailIntentFactory;
import app.navigation.ProductListNavigator;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ReviewWriteIntentFactory;
import app.navigation.SearchNavigator;
import app.navigation.ShareNavigator;
import app.navigation.SplashIntentFactory;
import app.navigation.TagNavigator;
import app.share.IntentLinkFactory;
import app.share.ShareLinkWithSixStrings;
import app.share.ShareLinkWithStringsAlt;

/**
 * Assigns the injected dependencies to the fields of {@link ProductDetailActivity}.
 */
public abstract class ProductDetailFieldInjector {

  /**
   * Assigns the field directly, so createBrandIntent on the activity must be non-private and
   * reachable from this package.
   */
  public static void injectCreateBrandIntent(ProductDetailActivity activity, BrandIntentFactory2 createBrandIntent) {
    activity.createBrandIntent = createBrandIntent;
  }

  /**
   * Stores the SplashIntentFactory in the activity's cartIntent field; calling it again replaces
   * the earlier value.
   */
  public static void injectCartIntent(ProductDetailActivity activity, SplashIntentFactory cartIntent) {
    activity.cartIntent = cartIntent;
  }

  public static void injectCreateEventContentIntent(ProductDetailActivity activity,
      CreateEventContentIntentFactory createEventContentIntent) {
    activity.createEventContentIntent = createEventContentIntent;
  }

  /**
   * The field createIngredientDetailIntent takes a ProductListNavigator, and the argument is
   * stored unchanged.
   */
  public static void injectCreateIngredientDetailIntent(ProductDetailActivity activity,
      ProductListNavigator createIngredientDetailIntent) {
    activity.createIngredientDetailIntent = createIngredientDetailIntent;
  }

  public static void injectCreateMainIntent(ProductDetailActivity activity, MainTabIntentFactory createMainIntent) {
    activity.createMainIntent = createMainIntent;
  }

  public static void injectCreateProductCompareIntent(ProductDetailActivity activity,
      ShareNavigator createProductCompareIntent) {
    activity.createProductCompareIntent = createProductCompareIntent;
  }

  /**
   * Sets createProductDetailIntent to the ListNavigator given, with no null check.
   */
  public static void injectCreateProductDetailIntent(ProductDetailActivity activity,
      ListNavigator createProductDetailIntent) {
    activity.createProductDetailIntent = createProductDetailIntent;
  }

  public static void injectCreateProductReviewIntent(ProductDetailActivity activity,
      CategoryIntentFactory createProductReviewIntent) {
    activity.createProductReviewIntent = createProductReviewIntent;
  }

  public static void injectRecommendationHerbIntent(ProductDetailActivity activity,
      ProductDetailIntentFactory recommendationHerbIntent) {
    activity.recommendationHerbIntent = recommendationHerbIntent;
  }

  public static void injectReviewDetailIntent(ProductDetailActivity activity,
      ReviewWriteIntentFactory reviewDetailIntent) {
    activity.reviewDetailIntent = reviewDetailIntent;
  }

  public static void injectReviewWriteIntent(ProductDetailActivity activity,
      ProductQueryIntentFactory reviewWriteIntent) {
    activity.reviewWriteIntent = reviewWriteIntent;
  }

  public static void injectCreateSearchEntranceIntent(ProductDetailActivity activity,
      SearchNavigator createSearchEntranceIntent) {
    activity.createSearchEntranceIntent = createSearchEntranceIntent;
  }

  public static void injectSettleIntent(ProductDetailActivity activity, TagNavigator settleIntent) {
    activity.settleIntent = settleIntent;
  }

  /**
   * goodsOneLink takes a ShareLinkWithSixStrings and productOneLink takes a
   * ShareLinkWithStringsAlt; each setter writes only its own field.
   */
  public static void injectGoodsOneLink(ProductDetailActivity activity, ShareLinkWithSixStrings goodsOneLink) {
    activity.goodsOneLink = goodsOneLink;
  }

  /**
   * Assigns internalLinkManager; nothing else on the activity changes.
   */
  public static void injectInternalLinkManager(ProductDetailActivity activity,
      InternalLinkManager internalLinkManager) {
    activity.internalLinkManager = internalLinkManager;
  }

  /**
   * Passing null leaves myBraze null on the activity, since no check is made.
   */
  public static void injectMyBraze(ProductDetailActivity activity, BrazeEventLogger myBraze) {
    activity.myBraze = myBraze;
  }

  public static void injectProductOneLink(ProductDetailActivity activity, ShareLinkWithStringsAlt productOneLink) {
    activity.productOneLink = productOneLink;
  }

  /**
   * Last of the eighteen setters; like the others it returns nothing and does not read the
   * activity.
   */
  public static void injectShareOsMessage(ProductDetailActivity activity, IntentLinkFactory shareOsMessage) {
    activity.shareOsMessage = shareOsMessage;
  }
}
