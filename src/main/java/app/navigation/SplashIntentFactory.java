/*
 * Declares a factory method building an Intent from a Context only.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface SplashIntentFactory {
    Intent createIntent(Context context);
}
