/*
 * Static setters that assign each of LaunchActivity's dependencies to its public field, with no
 * checks. A null is stored as given, and a repeated call replaces the previous value. Some setter
 * names, field names and types disagree, so match by the field each setter writes.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import app.callback.AuthManager;

import kotlinx.coroutines.h0_2;

import kr.co.dralero.valrazo.data.user.UserDataManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.LaunchBrazeLogger;
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil;

import lifecycle.AppLifecycleCallback;

import navigation.LandingIntentFactory;

import repository.CompareRepository;

import app.notice3.Condition;

public abstract class LaunchActivityMembersInjector {
  /**
   * Stores the AppLifecycleCallback only; nothing here registers it with the application.
   */
  public static void injectAppStatusLifecycleCallbacks(LaunchActivity instance,
      AppLifecycleCallback appStatusLifecycleCallbacks) {
    instance.appStatusLifecycleCallbacks = appStatusLifecycleCallbacks;
  }

  public static void injectApplicationUtil(LaunchActivity instance, ApplicationUtil applicationUtil) {
    instance.applicationUtil = applicationUtil;
  }

  public static void injectCompareProductRepository(LaunchActivity instance,
      CompareRepository compareProductRepository) {
    instance.compareProductRepository = compareProductRepository;
  }

  public static void injectCreateLandingIntent(LaunchActivity instance,
      LandingIntentFactory createLandingIntent) {
    instance.createLandingIntent = createLandingIntent;
  }

  /**
   * ioDispatcher and mainDispatcher share the type h0_2, so swapping the two arguments compiles;
   * only the setter called decides which field receives the value.
   */
  public static void injectIoDispatcher(LaunchActivity instance, h0_2 ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  /**
   * Writes the field isFirstRun, not a field named firstRunChecker; the value is a Condition.
   */
  public static void injectFirstRunChecker(LaunchActivity instance, Condition firstRunChecker) {
    instance.isFirstRun = firstRunChecker;
  }

  /**
   * landingIntent is a LandingRouter, while createLandingIntent above takes a
   * LandingIntentFactory; the two are separate fields.
   */
  public static void injectLandingIntent(LaunchActivity instance, LandingRouter landingIntent) {
    instance.landingIntent = landingIntent;
  }

  public static void injectMainDispatcher(LaunchActivity instance, h0_2 mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectMyBraze(LaunchActivity instance, LaunchBrazeLogger myBraze) {
    instance.myBraze = myBraze;
  }

  /**
   * signInManager holds the AuthManager.
   */
  public static void injectSignInManager(LaunchActivity instance, AuthManager signInManager) {
    instance.signInManager = signInManager;
  }

  public static void injectUserDataManager(LaunchActivity instance, UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }
}
