/*
 * Builds an Intent from a Context and an experienced boolean flag.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface SkinTypeIntentFactory {
    Intent createIntent(Context context, boolean experienced);
}
