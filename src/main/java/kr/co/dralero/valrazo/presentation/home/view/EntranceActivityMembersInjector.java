/*
 * Static setters that each write one dependency into a public field of an EntranceActivity; none
 * checks its argument, so a null is stored and a repeat call overwrites.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import app.callback.AuthManager;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import app.navigation.CartIntentFactory;
import app.navigation.IngredientIntentFactory;
import app.navigation.LoginEmailIntentFactory;

/**
 * Setters write fields directly without checks. authManager is typed AuthManager and
 * loginEmailIntentFactory is typed LoginEmailIntentFactory, so match by field name rather than by
 * type.
 */
public abstract class EntranceActivityMembersInjector {
  public static void injectLoginEmailIntentFactory(EntranceActivity instance,
      LoginEmailIntentFactory loginEmailIntentFactory) {
    instance.loginEmailIntentFactory = loginEmailIntentFactory;
  }

  /**
   * The cart and ingredient factories are distinct types, so passing one to the other's setter
   * does not compile.
   */
  public static void injectCartIntentFactory(EntranceActivity instance,
      CartIntentFactory cartIntentFactory) {
    instance.cartIntentFactory = cartIntentFactory;
  }

  public static void injectIngredientIntentFactory(EntranceActivity instance,
      IngredientIntentFactory ingredientIntentFactory) {
    instance.ingredientIntentFactory = ingredientIntentFactory;
  }

  /**
   * InternalLinkManager is the same type the home fragments and ConceptPlanningWebActivity
   * receive; here it is written to internalLinkManager.
   */
  public static void injectInternalLinkManager(EntranceActivity instance,
      InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }

  public static void injectAuthManager(EntranceActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
