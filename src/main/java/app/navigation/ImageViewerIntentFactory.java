/*
 * Builds an Intent from a Context and an int image index.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ImageViewerIntentFactory {
    Intent createIntent(Context context, int imageIndex);
}
