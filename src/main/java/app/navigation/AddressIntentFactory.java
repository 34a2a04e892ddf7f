/*
 * Builds an Intent from a Context and an int product id.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface AddressIntentFactory {
    Intent createIntent(Context context, int productId);
}
