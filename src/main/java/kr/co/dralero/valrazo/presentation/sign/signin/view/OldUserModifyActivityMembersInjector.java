/*
 * One static method stores a CartIntentFactory in the createSignInFaqIntent field of an
 * OldUserModifyActivity, replacing any earlier value.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view;

import app.navigation.CartIntentFactory;

public abstract class OldUserModifyActivityMembersInjector {
  public static void injectCreateSignInFaqIntentFactory(OldUserModifyActivity instance,
      CartIntentFactory createSignInFaqIntentFactory) {
    instance.createSignInFaqIntent = createSignInFaqIntentFactory;
  }
}
