/*
 * Builds an Intent from a Context, an int product index and an untyped List.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface ProductPagerIntentFactory {
    Intent createIntent(Context context, int productIndex, List products);
}
