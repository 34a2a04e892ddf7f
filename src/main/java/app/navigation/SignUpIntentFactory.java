/*
 * Builds an Intent from a Context and an int step.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface SignUpIntentFactory {
    Intent createIntent(Context context, int step);
}
