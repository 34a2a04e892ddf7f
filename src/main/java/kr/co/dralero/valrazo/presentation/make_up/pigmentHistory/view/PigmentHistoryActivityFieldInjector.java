package kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.view;

import app.navigation.OnboardingIntentFactory;
import app.navigation.PigmentResultIntentFactory;
import app.navigation.ScreenNavigator;
import app.navigation.SettingsNavigator;
import app.navigation.ListNavigator;

/**
 * Each method writes one field of the activity directly, so those fields must stay reachable from
 * this package.
 */
public abstract class PigmentHistoryActivityFieldInjector {

  /**
   * Overwrites any earlier value; nothing here rejects null.
   */
  public static void injectT(
      PigmentHistoryActivity extra, PigmentResultIntentFactory pigmentResultIntentFactory) {
    extra.t = pigmentResultIntentFactory;
  }

  public static void injectU(
      PigmentHistoryActivity extra, ScreenNavigator screenNavigator) {
    extra.u = screenNavigator;
  }

  public static void injectQ(
      PigmentHistoryActivity extra, SettingsNavigator settingsNavigator) {
    extra.q = settingsNavigator;
  }

  public static void injectR(
      PigmentHistoryActivity extra, ListNavigator listNavigator) {
    extra.r = listNavigator;
  }

  public static void injectS(
      PigmentHistoryActivity extra, OnboardingIntentFactory onboardingIntentFactory) {
    extra.s = onboardingIntentFactory;
  }
}
