/*
 * Declares one method that turns a Context into an Intent.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface AppUpdateIntentFactory {
    Intent createIntent(Context context);
}
