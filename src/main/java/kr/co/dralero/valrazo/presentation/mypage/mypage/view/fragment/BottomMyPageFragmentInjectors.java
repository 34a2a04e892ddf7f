/*
 * Static setters that each copy one dependency into a non-private field of a BottomMyPageFragment,
 * one method per dependency. None of them checks its argument, so a null is stored as null, and
 * calling a setter again overwrites the earlier value. The class is abstract and has only static
 * methods, so it is used without an instance. Field names often differ from the parameter types,
 * so to find where a dependency goes, read its setter here rather than matching names.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil;

import app.navigation.AlarmIntentFactory;
import app.navigation.BrandNavigator;
import app.navigation.CameraIntentFactory;
import app.navigation.ChatIntentFactory;
import app.navigation.CouponBoxIntentFactory;
import app.navigation.CouponIntentFactory;
import navigation.EventHistoryIntentFactory;
import app.navigation.ExpertIntentFactory;
import app.navigation.FaqIntentFactory;
import app.navigation.FavoriteBrandIntentFactory;
import app.navigation.HistoryIntentFactory;
import app.navigation.ListNavigator;
import app.navigation.MainTabIntentFactory;
import app.navigation.NotificationIntentFactory;
import app.navigation.NotificationNavigator;
import app.navigation.OnboardingIntentFactory;
import app.navigation.PhotoIntentFactory;
import app.navigation.PrivacyIntentFactory;
import navigation.CreateReviewWriteIntent;
import app.navigation.ReportIntentFactory;
import app.navigation.ReportNavigator;
import navigation.CreateReviewDetailIntent;
import app.navigation.ScanIntentFactory;
import app.navigation.SettingIntentFactory;
import app.navigation.ShortcutIntentFactory;
import app.navigation.SkinTypeIntentFactory;
import app.navigation.WebNavigator;

public abstract class BottomMyPageFragmentInjectors {
  /**
   * A ScanIntentFactory ends up in createFavoriteProductIntent, so fragment code that reads that
   * field is using the scan factory.
   */
  public static void injectScanIntentFactory(BottomMyPageFragment fragment, ScanIntentFactory scanIntentFactory) {
    fragment.createFavoriteProductIntent = scanIntentFactory;
  }

  public static void injectInternalLinkManager(BottomMyPageFragment fragment, InternalLinkManager internalLinkManager) {
    fragment.internalLinkManager = internalLinkManager;
  }

  /**
   * Stored in mainIntent; EventApplyListFragmentInjectors fills a field of the same name with the
   * same MainTabIntentFactory type.
   */
  public static void injectMainTabIntentFactory(BottomMyPageFragment fragment, MainTabIntentFactory mainTabIntentFactory) {
    fragment.mainIntent = mainTabIntentFactory;
  }

  /**
   * Fragment code that logs Braze events reads myBraze, which only this setter fills.
   */
  public static void injectBrazeEventLogger(BottomMyPageFragment fragment, BrazeEventLogger brazeEventLogger) {
    fragment.myBraze = brazeEventLogger;
  }

  /**
   * The only dependency here that is a plain String rather than a factory or navigator; the value
   * is stored as given, with no parsing or validation.
   */
  public static void injectMyReviewUrl(BottomMyPageFragment fragment, String myReviewUrl) {
    fragment.myReviewUrl = myReviewUrl;
  }

  public static void injectApplicationUtil(BottomMyPageFragment fragment, ApplicationUtil applicationUtil) {
    fragment.applicationUtil = applicationUtil;
  }

  /**
   * HistoryIntentFactory goes to createFaqIntent, while FaqIntentFactory is stored separately in
   * createSubscribingEditorIntent further down.
   */
  public static void injectHistoryIntentFactory(BottomMyPageFragment fragment, HistoryIntentFactory historyIntentFactory) {
    fragment.createFaqIntent = historyIntentFactory;
  }

  /**
   * BrandNavigator lands in createConditionCheckWebIntent, the same field that
   * EventApplyListFragmentInjectors fills from a BrandNavigator.
   */
  public static void injectBrandNavigator(BottomMyPageFragment fragment, BrandNavigator brandNavigator) {
    fragment.createConditionCheckWebIntent = brandNavigator;
  }

  public static void injectCouponBoxIntentFactory(BottomMyPageFragment fragment, CouponBoxIntentFactory couponBoxIntentFactory) {
    fragment.createCouponBoxIntent = couponBoxIntentFactory;
  }

  /**
   * EventHistoryIntentFactory is imported from the navigation package rather than app.navigation,
   * and it is stored in createCompatibilityResultIntent.
   */
  public static void injectEventHistoryIntentFactory(BottomMyPageFragment fragment, EventHistoryIntentFactory eventHistoryIntentFactory) {
    fragment.createCompatibilityResultIntent = eventHistoryIntentFactory;
  }

  public static void injectFaqIntentFactory(BottomMyPageFragment fragment, FaqIntentFactory faqIntentFactory) {
    fragment.createSubscribingEditorIntent = faqIntentFactory;
  }

  public static void injectFavoriteBrandIntentFactory(BottomMyPageFragment fragment, FavoriteBrandIntentFactory favoriteBrandIntentFactory) {
    fragment.createFavoriteBrandIntent = favoriteBrandIntentFactory;
  }

  public static void injectCameraIntentFactory(BottomMyPageFragment fragment, CameraIntentFactory cameraIntentFactory) {
    fragment.createFavoriteIngredientIntent = cameraIntentFactory;
  }

  /**
   * SkinTypeIntentFactory is kept in createEventApplyHistoryIntent.
   */
  public static void injectSkinTypeIntentFactory(BottomMyPageFragment fragment, SkinTypeIntentFactory skinTypeIntentFactory) {
    fragment.createEventApplyHistoryIntent = skinTypeIntentFactory;
  }

  public static void injectAlarmIntentFactory(BottomMyPageFragment fragment, AlarmIntentFactory alarmIntentFactory) {
    fragment.createFollowingIntent = alarmIntentFactory;
  }

  /**
   * The field createValraZoSimpleWebActivityIntent is assigned a WebNavigator.
   */
  public static void injectWebNavigator(BottomMyPageFragment fragment, WebNavigator webNavigator) {
    fragment.createValraZoSimpleWebActivityIntent = webNavigator;
  }

  public static void injectChatIntentFactory(BottomMyPageFragment fragment, ChatIntentFactory chatIntentFactory) {
    fragment.createModifyUserInformationActivity = chatIntentFactory;
  }

  public static void injectReportIntentFactory(BottomMyPageFragment fragment, ReportIntentFactory reportIntentFactory) {
    fragment.createMyItemPickIntent = reportIntentFactory;
  }

  /**
   * ShortcutIntentFactory goes to createMyShoppingIntent.
   */
  public static void injectShortcutIntentFactory(BottomMyPageFragment fragment, ShortcutIntentFactory shortcutIntentFactory) {
    fragment.createMyShoppingIntent = shortcutIntentFactory;
  }

  public static void injectPhotoIntentFactory(BottomMyPageFragment fragment, PhotoIntentFactory photoIntentFactory) {
    fragment.createOrderCatalogIntent = photoIntentFactory;
  }

  /**
   * NotificationNavigator is stored in createPointListIntent, and the next setter puts
   * ListNavigator into createProductDetailIntent.
   */
  public static void injectNotificationNavigator(BottomMyPageFragment fragment, NotificationNavigator notificationNavigator) {
    fragment.createPointListIntent = notificationNavigator;
  }

  public static void injectListNavigator(BottomMyPageFragment fragment, ListNavigator listNavigator) {
    fragment.createProductDetailIntent = listNavigator;
  }

  public static void injectReportNavigator(BottomMyPageFragment fragment, ReportNavigator reportNavigator) {
    fragment.createProductHistoryIntent = reportNavigator;
  }

  public static void injectCouponIntentFactory(BottomMyPageFragment fragment, CouponIntentFactory couponIntentFactory) {
    fragment.createProductRequestHistoryIntent = couponIntentFactory;
  }

  public static void injectNotificationIntentFactory(BottomMyPageFragment fragment, NotificationIntentFactory notificationIntentFactory) {
    fragment.createProductRequestIntent = notificationIntentFactory;
  }

  public static void injectOnboardingIntentFactory(BottomMyPageFragment fragment, OnboardingIntentFactory onboardingIntentFactory) {
    fragment.createQuestionIntent = onboardingIntentFactory;
  }

  /**
   * The parameter type CreateReviewDetailIntent and the field createReviewDetailIntent both refer
   * to review detail, while the parameter name says review write; go by the type.
   */
  public static void injectReviewWriteIntentFactory(BottomMyPageFragment fragment, CreateReviewDetailIntent reviewWriteIntentFactory) {
    fragment.createReviewDetailIntent = reviewWriteIntentFactory;
  }

  /**
   * Mirrors the setter above: a CreateReviewWriteIntent, passed under the name
   * productQueryIntentFactory, fills createReviewWriteIntent.
   */
  public static void injectProductQueryIntentFactory(BottomMyPageFragment fragment, CreateReviewWriteIntent productQueryIntentFactory) {
    fragment.createReviewWriteIntent = productQueryIntentFactory;
  }

  public static void injectPrivacyIntentFactory(BottomMyPageFragment fragment, PrivacyIntentFactory privacyIntentFactory) {
    fragment.createScrapIntent = privacyIntentFactory;
  }

  /**
   * SettingIntentFactory fills createSettingIntent, one of the few pairs whose names line up.
   */
  public static void injectSettingIntentFactory(BottomMyPageFragment fragment, SettingIntentFactory settingIntentFactory) {
    fragment.createSettingIntent = settingIntentFactory;
  }

  /**
   * The last setter puts ExpertIntentFactory into createWishListIntent.
   */
  public static void injectExpertIntentFactory(BottomMyPageFragment fragment, ExpertIntentFactory expertIntentFactory) {
    fragment.createWishListIntent = expertIntentFactory;
  }
}
