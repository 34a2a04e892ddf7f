/*
 * Builds an Intent from a Context and a SignInUser object, with no defaulting helper.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import kr.co.dralero.valrazo.data.signin.model.SignInUser;

public interface SignInUserIntentFactory {
    Intent createIntent(Context context, SignInUser signInUser);
}
