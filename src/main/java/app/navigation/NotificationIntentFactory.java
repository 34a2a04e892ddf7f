/*
 * Declares a Context-to-Intent factory method with no other inputs.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface NotificationIntentFactory {
    Intent createIntent(Context context);
}
