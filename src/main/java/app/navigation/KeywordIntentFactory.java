/*
 * Builds an Intent from a Context and a keyword string.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface KeywordIntentFactory {
    Intent createIntent(Context context, String keyword);
}
