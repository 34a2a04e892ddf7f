/*
 * Contract whose only method builds an Intent from a Context.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface PhotoIntentFactory {
    Intent createIntent(Context context);
}
