/*
 * Builds an Intent from a Context plus brand id and type strings.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface BrandIntentFactory {
    Intent createIntent(Context context, String brandId, String type);
}
