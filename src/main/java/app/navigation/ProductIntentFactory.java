/*
 * Declares an Intent builder taking an int product id, a nullable colour index and a scroll flag,
 * plus a static defaulting helper.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ProductIntentFactory {
    Intent createIntent(Context context, int productId, Integer colorIndex, boolean delayScroll);

    abstract class ProductIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(ProductIntentFactory productIntentFactory, Context context, int productId, Integer colorIndex, boolean delayScroll, int defaultMask, Object marker) {
            // Any non-null marker throws before the arguments are read.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // productId (bit 2) is never defaulted; mask 12 forwards (productId, null, false),
            // while mask 4 keeps the given delayScroll.
            if ((defaultMask & 4) != 0) {
                colorIndex = null;
            }
            if ((defaultMask & 8) != 0) {
                delayScroll = false;
            }
            return productIntentFactory.createIntent(context, productId, colorIndex, delayScroll);
        }
    }
}
