/*
 * Contract whose single method builds an Intent from a Context.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ChatIntentFactory {
    Intent createIntent(Context context);
}
