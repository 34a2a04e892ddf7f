/*
 * Declares one method that returns an Intent for a Context.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface GuideIntentFactory {
    Intent createIntent(Context context);
}
