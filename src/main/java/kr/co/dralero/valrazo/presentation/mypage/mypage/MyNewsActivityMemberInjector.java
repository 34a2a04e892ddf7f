/*
 * Static setters that each write one navigation dependency directly onto a field of
 * MyNewsActivity. They keep no state and run no checks, so a null argument is stored as given. The
 * fields must stay reachable from this package.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

import app.navigation.CouponIntentFactory;
import app.navigation.EventNavigator;
import app.navigation.ListNavigator;
import app.navigation.NotificationNavigator;
import app.navigation.LorleZoContentIntent;
import app.navigation.ProductFilterNavigator;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ProfileIntentFactory;
import app.navigation.ReviewWriteIntentFactory;

/**
 * Sets the injected fields of {@link MyNewsActivity}.
 */
public abstract class MyNewsActivityMemberInjector {
  /**
   * Stores the ProfileIntentFactory in createAskListIntent.
   */
  public static void injectNewsRepository(MyNewsActivity instance,
      ProfileIntentFactory createAskListIntent) {
    instance.createAskListIntent = createAskListIntent;
  }

  /**
   * Stores the EventNavigator in createCreateCouponIntent.
   */
  public static void injectScrapRepository(MyNewsActivity instance,
      EventNavigator createCreateCouponIntent) {
    instance.createCreateCouponIntent = createCreateCouponIntent;
  }

  /**
   * Stores the LorleZoContentIntent in createLorleZoContentIntent.
   */
  public static void injectMentorRepository(MyNewsActivity instance,
      LorleZoContentIntent createLorleZoContentIntent) {
    instance.createLorleZoContentIntent = createLorleZoContentIntent;
  }

  /**
   * Stores the NotificationNavigator in createPointListIntent.
   */
  public static void injectFriendRepository(MyNewsActivity instance,
      NotificationNavigator createPointListIntent) {
    instance.createPointListIntent = createPointListIntent;
  }

  /**
   * Stores the ListNavigator in createProductDetailIntent.
   */
  public static void injectUserRepository(MyNewsActivity instance,
      ListNavigator createProductDetailIntent) {
    instance.createProductDetailIntent = createProductDetailIntent;
  }

  /**
   * Stores the CouponIntentFactory in createProductRequestHistoryIntent.
   */
  public static void injectMagazineRepository(MyNewsActivity instance,
      CouponIntentFactory createProductRequestHistoryIntent) {
    instance.createProductRequestHistoryIntent = createProductRequestHistoryIntent;
  }

  /**
   * Stores the ReviewWriteIntentFactory in createReviewDetailIntent.
   */
  public static void injectProductRepository(MyNewsActivity instance,
      ReviewWriteIntentFactory createReviewDetailIntent) {
    instance.createReviewDetailIntent = createReviewDetailIntent;
  }

  /**
   * Stores the ProductQueryIntentFactory in createReviewWriteIntent.
   */
  public static void injectReviewSource(MyNewsActivity instance,
      ProductQueryIntentFactory createReviewWriteIntent) {
    instance.createReviewWriteIntent = createReviewWriteIntent;
  }

  /**
   * Stores the ProductFilterNavigator in eventContentIntent.
   */
  public static void injectBannerRepository(MyNewsActivity instance,
      ProductFilterNavigator eventContentIntent) {
    instance.eventContentIntent = eventContentIntent;
  }
}
