package kr.co.dralero.valrazo.presentation.home.view;

import app.callback.AuthManager;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import app.lifecycle.SessionTimeoutListener;

import navigation.DeepLinkHandler;

/**
 * Field names differ from their types: landingIntent holds a LandingRouter and landingSettings an
 * AbuserBlocker. The field name, not the type, decides which setter to call.
 */
public abstract class LandingActivityMembersInjector {
  public static void injectLandingDeepLinkHandler(LandingActivity instance,
      DeepLinkHandler landingDeepLinkHandler) {
    instance.landingDeepLinkHandler = landingDeepLinkHandler;
  }

  public static void injectGoToHomeLifecycleCallback(LandingActivity instance,
      SessionTimeoutListener goToHomeLifecycleCallback) {
    instance.goToHomeLifecycleCallback = goToHomeLifecycleCallback;
  }

  public static void injectInternalLinkManager(LandingActivity instance,
      InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }

  public static void injectLandingIntent(LandingActivity instance, LandingRouter landingIntent) {
    instance.landingIntent = landingIntent;
  }

  public static void injectLandingSettings(LandingActivity instance, AuthManager landingSettings) {
    instance.landingSettings = landingSettings;
  }
}
