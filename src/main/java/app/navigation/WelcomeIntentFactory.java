/*
 * One-method contract producing an Intent from a Context alone.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface WelcomeIntentFactory {
    Intent createIntent(Context context);
}
