/*
 * Builds an Intent from a Context and a raw, untyped List.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface ProductListIntentFactory {
    Intent createIntent(Context context, List products);
}
