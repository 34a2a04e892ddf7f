/*
 * Static setters for a LoginEmailActivity's dependencies. Each method writes its argument straight
 * into one field of the given instance, with no null check and no return value, and a second call
 * replaces the first value.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view;

import android.content.SharedPreferences;

import app.callback.AuthManager;
import app.navigation.AgreementIntentFactory;
import app.navigation.CartIntentFactory;
import kr.co.dralero.valrazo.data.user.UserDataManager;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

public abstract class LoginEmailActivityMembersInjector {
  /**
   * The userRepository argument lands in the userDataManager field.
   */
  public static void injectUserRepository(LoginEmailActivity instance,
      UserDataManager userRepository) {
    instance.userDataManager = userRepository;
  }

  public static void injectSharedPrefs(LoginEmailActivity instance, SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  /**
   * The signInManager argument is stored in the field of the same name.
   */
  public static void injectSignInManager(LoginEmailActivity instance, AuthManager signInManager) {
    instance.signInManager = signInManager;
  }

  /**
   * The linkHandler argument goes into internalLinkManager.
   */
  public static void injectLinkHandler(LoginEmailActivity instance,
      InternalLinkManager linkHandler) {
    instance.internalLinkManager = linkHandler;
  }

  /**
   * The AgreementIntentFactory argument is stored in createResetPasswordIntent.
   */
  public static void injectCreateResetPasswordIntentFactory(LoginEmailActivity instance,
      AgreementIntentFactory createResetPasswordIntentFactory) {
    instance.createResetPasswordIntent = createResetPasswordIntentFactory;
  }

  /**
   * The CartIntentFactory argument is stored in createSignInFaqIntent.
   */
  public static void injectCreateSignInFaqIntentFactory(LoginEmailActivity instance,
      CartIntentFactory createSignInFaqIntentFactory) {
    instance.createSignInFaqIntent = createSignInFaqIntentFactory;
  }
}
