package kr.co.dralero.valrazo.presentation.home.view;

import auth.AbuserBlocker;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import app.navigation.CartIntentFactory;
import app.navigation.IngredientIntentFactory;
import navigation.LoginEmailNavigator;

/**
 * Setters write fields directly without checks. authManager is typed AbuserBlocker and
 * loginEmailIntentFactory is typed LoginEmailNavigator, so match by field name rather than by
 * type.
 */
public abstract class EntranceActivityMembersInjector {
  public static void injectLoginEmailIntentFactory(EntranceActivity instance,
      LoginEmailNavigator loginEmailIntentFactory) {
    instance.loginEmailIntentFactory = loginEmailIntentFactory;
  }

  public static void injectCartIntentFactory(EntranceActivity instance,
      CartIntentFactory cartIntentFactory) {
    instance.cartIntentFactory = cartIntentFactory;
  }

  public static void injectIngredientIntentFactory(EntranceActivity instance,
      IngredientIntentFactory ingredientIntentFactory) {
    instance.ingredientIntentFactory = ingredientIntentFactory;
  }

  public static void injectInternalLinkManager(EntranceActivity instance,
      InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }

  public static void injectAuthManager(EntranceActivity instance, AbuserBlocker authManager) {
    instance.authManager = authManager;
  }
}
