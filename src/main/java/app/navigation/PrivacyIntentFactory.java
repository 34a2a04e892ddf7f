/*
 * Single-method contract producing an Intent from a given Context.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface PrivacyIntentFactory {
    Intent createIntent(Context context);
}
