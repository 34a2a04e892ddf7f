/*
 * Builds either one Intent or an Intent array from a Context.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ShortcutIntentFactory {
    Intent createIntent(Context context);

    Intent[] createIntents(Context context);
}
