/*
 * Builds an Intent from a product id, a nullable rankingIndex and a content string.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ShareIntentFactory {
    Intent createIntent(Context context, int productId, Integer rankingIndex, String content);
}
