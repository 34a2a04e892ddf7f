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
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ReportIntentFactory;
import app.navigation.ReportNavigator;
import app.navigation.ReviewWriteIntentFactory;
import app.navigation.ScanIntentFactory;
import app.navigation.SettingIntentFactory;
import app.navigation.ShortcutIntentFactory;
import app.navigation.SkinTypeIntentFactory;
import app.navigation.WebNavigator;

/**
 * These static setters each write one field of BottomMyPageFragment directly, so those fields must
 * stay visible to this package. They do no null check, and calling a setter again overwrites the
 * earlier value. The setters are independent of one another, so their order does not matter. Until
 * they run, the fields hold their defaults, so the fragment should not read them before injection.
 */
public abstract class BottomMyPageFragmentInjectors {
  public static void injectScanIntentFactory(BottomMyPageFragment fragment, ScanIntentFactory scanIntentFactory) {
    fragment.scanIntentFactory = scanIntentFactory;
  }

  public static void injectInternalLinkManager(BottomMyPageFragment fragment, InternalLinkManager internalLinkManager) {
    fragment.internalLinkManager = internalLinkManager;
  }

  public static void injectMainTabIntentFactory(BottomMyPageFragment fragment, MainTabIntentFactory mainTabIntentFactory) {
    fragment.mainTabIntentFactory = mainTabIntentFactory;
  }

  public static void injectBrazeEventLogger(BottomMyPageFragment fragment, BrazeEventLogger brazeEventLogger) {
    fragment.brazeEventLogger = brazeEventLogger;
  }

  /**
   * This is the only plain value among the injected fields. The string is stored unchanged, so a
   * null or empty value reaches the fragment as is.
   */
  public static void injectMyReviewUrl(BottomMyPageFragment fragment, String myReviewUrl) {
    fragment.myReviewUrl = myReviewUrl;
  }

  public static void injectApplicationUtil(BottomMyPageFragment fragment, ApplicationUtil applicationUtil) {
    fragment.applicationUtil = applicationUtil;
  }

  public static void injectHistoryIntentFactory(BottomMyPageFragment fragment, HistoryIntentFactory historyIntentFactory) {
    fragment.historyIntentFactory = historyIntentFactory;
  }

  public static void injectBrandNavigator(BottomMyPageFragment fragment, BrandNavigator brandNavigator) {
    fragment.brandNavigator = brandNavigator;
  }

  public static void injectCouponBoxIntentFactory(BottomMyPageFragment fragment, CouponBoxIntentFactory couponBoxIntentFactory) {
    fragment.couponBoxIntentFactory = couponBoxIntentFactory;
  }

  public static void injectEventHistoryIntentFactory(BottomMyPageFragment fragment, EventHistoryIntentFactory eventHistoryIntentFactory) {
    fragment.eventHistoryIntentFactory = eventHistoryIntentFactory;
  }

  public static void injectFaqIntentFactory(BottomMyPageFragment fragment, FaqIntentFactory faqIntentFactory) {
    fragment.faqIntentFactory = faqIntentFactory;
  }

  public static void injectFavoriteBrandIntentFactory(BottomMyPageFragment fragment, FavoriteBrandIntentFactory favoriteBrandIntentFactory) {
    fragment.favoriteBrandIntentFactory = favoriteBrandIntentFactory;
  }

  public static void injectCameraIntentFactory(BottomMyPageFragment fragment, CameraIntentFactory cameraIntentFactory) {
    fragment.cameraIntentFactory = cameraIntentFactory;
  }

  public static void injectSkinTypeIntentFactory(BottomMyPageFragment fragment, SkinTypeIntentFactory skinTypeIntentFactory) {
    fragment.skinTypeIntentFactory = skinTypeIntentFactory;
  }

  public static void injectAlarmIntentFactory(BottomMyPageFragment fragment, AlarmIntentFactory alarmIntentFactory) {
    fragment.alarmIntentFactory = alarmIntentFactory;
  }

  public static void injectWebNavigator(BottomMyPageFragment fragment, WebNavigator webNavigator) {
    fragment.webNavigator = webNavigator;
  }

  public static void injectChatIntentFactory(BottomMyPageFragment fragment, ChatIntentFactory chatIntentFactory) {
    fragment.chatIntentFactory = chatIntentFactory;
  }

  public static void injectReportIntentFactory(BottomMyPageFragment fragment, ReportIntentFactory reportIntentFactory) {
    fragment.reportIntentFactory = reportIntentFactory;
  }

  public static void injectShortcutIntentFactory(BottomMyPageFragment fragment, ShortcutIntentFactory shortcutIntentFactory) {
    fragment.shortcutIntentFactory = shortcutIntentFactory;
  }

  public static void injectPhotoIntentFactory(BottomMyPageFragment fragment, PhotoIntentFactory photoIntentFactory) {
    fragment.photoIntentFactory = photoIntentFactory;
  }

  public static void injectNotificationNavigator(BottomMyPageFragment fragment, NotificationNavigator notificationNavigator) {
    fragment.notificationNavigator = notificationNavigator;
  }

  public static void injectListNavigator(BottomMyPageFragment fragment, ListNavigator listNavigator) {
    fragment.listNavigator = listNavigator;
  }

  public static void injectReportNavigator(BottomMyPageFragment fragment, ReportNavigator reportNavigator) {
    fragment.reportNavigator = reportNavigator;
  }

  public static void injectCouponIntentFactory(BottomMyPageFragment fragment, CouponIntentFactory couponIntentFactory) {
    fragment.couponIntentFactory = couponIntentFactory;
  }

  public static void injectNotificationIntentFactory(BottomMyPageFragment fragment, NotificationIntentFactory notificationIntentFactory) {
    fragment.notificationIntentFactory = notificationIntentFactory;
  }

  public static void injectOnboardingIntentFactory(BottomMyPageFragment fragment, OnboardingIntentFactory onboardingIntentFactory) {
    fragment.onboardingIntentFactory = onboardingIntentFactory;
  }

  public static void injectReviewWriteIntentFactory(BottomMyPageFragment fragment, ReviewWriteIntentFactory reviewWriteIntentFactory) {
    fragment.reviewWriteIntentFactory = reviewWriteIntentFactory;
  }

  public static void injectProductQueryIntentFactory(BottomMyPageFragment fragment, ProductQueryIntentFactory productQueryIntentFactory) {
    fragment.productQueryIntentFactory = productQueryIntentFactory;
  }

  public static void injectPrivacyIntentFactory(BottomMyPageFragment fragment, PrivacyIntentFactory privacyIntentFactory) {
    fragment.privacyIntentFactory = privacyIntentFactory;
  }

  public static void injectSettingIntentFactory(BottomMyPageFragment fragment, SettingIntentFactory settingIntentFactory) {
    fragment.settingIntentFactory = settingIntentFactory;
  }

  public static void injectExpertIntentFactory(BottomMyPageFragment fragment, ExpertIntentFactory expertIntentFactory) {
    fragment.expertIntentFactory = expertIntentFactory;
  }
}
