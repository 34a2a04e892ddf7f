/*
 * Static setters fill HomeFragment's dependency fields one at a time. Each writes the given value
 * straight to a public field of the instance, so null is stored as given and a second call
 * overwrites the first. No order among them is required, but each field stays unset until its
 * setter runs. Several field names do not match their types, so pair each value with the setter
 * named after its field.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import android.content.SharedPreferences;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.link.UriEventParser;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.LaunchBrazeLogger;
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil;

import navigation.HomeBoundedActivityIntentFactory;
import navigation.HwahaePlusContentIntentFactory;
import navigation.HwahaePlusIntentFactory;
import navigation.OnBoardingIntentFactory;
import app.navigation.ProductDetailIntentFactory;
import app.navigation.ProductFilterNavigator;
import navigation.SearchEntranceIntentFactory;
import navigation.SubmitSampleGoodsRequestWebIntentFactory;
import navigation.TotalEventIntentFactory;
import navigation.VotesDetailIntentFactory;
import app.navigation.WebNavigator;

import app.notice.NoticePopupState;

import share.BranchPlusOSMessage;

public abstract class HomeFragmentMembersInjector {
  /**
   * ApplicationUtil is also what LaunchActivityMembersInjector sets on LaunchActivity; here it
   * goes to the fragment's applicationUtil field.
   */
  public static void injectApplicationUtil(HomeFragment instance, ApplicationUtil applicationUtil) {
    instance.applicationUtil = applicationUtil;
  }

  /**
   * The field is named for brand notification messages but typed HomeBoundedActivityIntentFactory;
   * only the type is checked by the compiler.
   */
  public static void injectBrandNotificationMessageIntent(HomeFragment instance,
      HomeBoundedActivityIntentFactory brandNotificationMessageIntent) {
    instance.brandNotificationMessageIntent = brandNotificationMessageIntent;
  }

  /**
   * lorleZoContentIntent and lorleZoIntent differ by one word; only their distinct types
   * keep a wrong pairing from compiling.
   */
  public static void injectLorleZoContentIntent(HomeFragment instance,
      HwahaePlusContentIntentFactory lorleZoContentIntent) {
    instance.lorleZoContentIntent = lorleZoContentIntent;
  }

  public static void injectLorleZoIntent(HomeFragment instance,
      HwahaePlusIntentFactory lorleZoIntent) {
    instance.lorleZoIntent = lorleZoIntent;
  }

  /**
   * simpleWebActivityIntent is typed WebNavigator, not an intent factory.
   */
  public static void injectSimpleWebActivityIntent(HomeFragment instance,
      WebNavigator simpleWebActivityIntent) {
    instance.simpleWebActivityIntent = simpleWebActivityIntent;
  }

  public static void injectProductDetailIntent(HomeFragment instance,
      ProductDetailIntentFactory productDetailIntent) {
    instance.productDetailIntent = productDetailIntent;
  }

  /**
   * questionIntent is typed OnBoardingIntentFactory.
   */
  public static void injectQuestionIntent(HomeFragment instance,
      OnBoardingIntentFactory questionIntent) {
    instance.questionIntent = questionIntent;
  }

  public static void injectSampleGoodsRequestIntent(HomeFragment instance,
      SubmitSampleGoodsRequestWebIntentFactory sampleGoodsRequestIntent) {
    instance.sampleGoodsRequestIntent = sampleGoodsRequestIntent;
  }

  public static void injectSearchEntranceIntent(HomeFragment instance,
      SearchEntranceIntentFactory searchEntranceIntent) {
    instance.searchEntranceIntent = searchEntranceIntent;
  }

  public static void injectTotalEventIntent(HomeFragment instance,
      TotalEventIntentFactory totalEventIntent) {
    instance.totalEventIntent = totalEventIntent;
  }

  public static void injectVotesDetailIntent(HomeFragment instance,
      VotesDetailIntentFactory votesDetailIntent) {
    instance.votesDetailIntent = votesDetailIntent;
  }

  public static void injectProductFilterNavigator(HomeFragment instance,
      ProductFilterNavigator productFilterNavigator) {
    instance.productFilterNavigator = productFilterNavigator;
  }

  /**
   * This setter and injectLinkManger both take InternalLinkManager and write different fields, so
   * swapping their arguments still compiles. Each field gets only the value passed to its own
   * setter.
   */
  public static void injectInternalLinkManager(HomeFragment instance,
      InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }

  public static void injectLinkManger(HomeFragment instance,
      InternalLinkManager linkManger) {
    instance.linkManger = linkManger;
  }

  /**
   * myBraze is typed LaunchBrazeLogger, the same type LaunchActivity receives through its own
   * myBraze setter.
   */
  public static void injectMyBraze(HomeFragment instance, LaunchBrazeLogger myBraze) {
    instance.myBraze = myBraze;
  }

  public static void injectNoticePopupState(HomeFragment instance,
      NoticePopupState noticePopupState) {
    instance.noticePopupState = noticePopupState;
  }

  /**
   * Stores whatever SharedPreferences instance is passed; this class opens no preferences itself.
   */
  public static void injectSharedPreferences(HomeFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * A plain String, stored without parsing or checks, so an empty or malformed URL reaches the
   * fragment unchanged.
   */
  public static void injectReviewManagementPolicyUrl(HomeFragment instance,
      String reviewManagementPolicyUrl) {
    instance.reviewManagementPolicyUrl = reviewManagementPolicyUrl;
  }

  /**
   * Note the capital OS in shareOSMessage; ConceptPlanningWebActivity's matching field is
   * shareOsMessage.
   */
  public static void injectShareOSMessage(HomeFragment instance,
      BranchPlusOSMessage shareOSMessage) {
    instance.shareOSMessage = shareOSMessage;
  }

  public static void injectUriEventParser(HomeFragment instance,
      UriEventParser uriEventParser) {
    instance.uriEventParser = uriEventParser;
  }
}
