/*
 * Static setters that each store one navigation dependency into one field of a
 * PigmentHistoryActivity; for example, injectT writes its PigmentResultIntentFactory into
 * createPigmentImageSlideGalleryIntent. None of them checks for null or for an earlier value, so a
 * second call replaces what the first one stored.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.view;

import app.navigation.OnboardingIntentFactory;
import app.navigation.PigmentResultIntentFactory;
import app.navigation.ScreenNavigator;
import app.navigation.SettingsNavigator;
import app.navigation.ListNavigator;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly.
 */
public abstract class PigmentHistoryActivityFieldInjector {

  public static void injectT(
      PigmentHistoryActivity extra, PigmentResultIntentFactory pigmentResultIntentFactory) {
    extra.createPigmentImageSlideGalleryIntent = pigmentResultIntentFactory;
  }

  public static void injectU(
      PigmentHistoryActivity extra, ScreenNavigator screenNavigator) {
    extra.createSyroRexDetailActivity = screenNavigator;
  }

  public static void injectQ(
      PigmentHistoryActivity extra, SettingsNavigator settingsNavigator) {
    extra.createSyroRexWriteIntent = settingsNavigator;
  }

  public static void injectR(
      PigmentHistoryActivity extra, ListNavigator listNavigator) {
    extra.createProductInformationIntent = listNavigator;
  }

  public static void injectS(
      PigmentHistoryActivity extra, OnboardingIntentFactory onboardingIntentFactory) {
    extra.createQuestionIntent = onboardingIntentFactory;
  }
}
