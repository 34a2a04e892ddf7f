/*
 * Contract whose only method turns a Context into an Intent.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface HomeIntentFactory {
    Intent createIntent(Context context);
}
