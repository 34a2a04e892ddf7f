/*
 * Builds an Intent from a Context and an int review id.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ProfileIntentFactory {
    Intent createIntent(Context context, int reviewId);
}
