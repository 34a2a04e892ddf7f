/*
 * Single-method contract turning a Context into an Intent to start.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ErrorIntentFactory {
    Intent createIntent(Context context);
}
