/*
 * Builds an Intent from a Context and an int event id.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface EventIntentFactory {
    Intent createIntent(Context context, int eventId);
}
