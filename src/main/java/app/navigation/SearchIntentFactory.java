/*
 * Builds an Intent from a Context and two strings, inGredientId and type.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface SearchIntentFactory {
    Intent createIntent(Context context, String inGredientId, String type);
}
