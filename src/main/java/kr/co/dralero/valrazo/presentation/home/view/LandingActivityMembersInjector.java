package kr.co.dralero.valrazo.presentation.home.view;

import app.callback.AuthManager;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import app.lifecycle.SessionTimeoutListener;

import app.navigation.MyPageIntentFactory;

/**
 * Field names differ from their types: landingIntent holds a HomeLinkRouter and landingSettings an
 * AbuserBlocker. The field name, not the type, decides which setter to call.
 */
public abstract class LandingActivityMembersInjector {
  public static void injectLandingDeepLinkHandler(LandingActivity instance,
      MyPageIntentFactory landingDeepLinkHandler) {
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

  public static void injectLandingIntent(LandingActivity instance, HomeLinkRouter landingIntent) {
    instance.landingIntent = landingIntent;
  }

  public static void injectLandingSettings(LandingActivity instance, AuthManager landingSettings) {
    instance.landingSettings = landingSettings;
  }
}
