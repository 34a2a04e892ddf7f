/*
 * Declares an Intent builder taking an offer-id string, an optional index and a drag flag, and a
 * static helper where every argument after context can be defaulted.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ProductQueryIntentFactory {
    Intent createIntent(Context context, String offerIds, Integer index, boolean isDragEnabled);

    public abstract class ProductQueryIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(ProductQueryIntentFactory productQueryIntentFactory, Context context, String offerIds, Integer index, boolean isDragEnabled, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Bits 2, 4 and 8 map to offerIds, index and isDragEnabled; mask 14 forwards (context,
            // null, null, false), so an implementation has to accept a null offerIds.
            if ((defaultMask & 2) != 0) {
                offerIds = null;
            }
            if ((defaultMask & 4) != 0) {
                index = null;
            }
            if ((defaultMask & 8) != 0) {
                isDragEnabled = false;
            }
            return productQueryIntentFactory.createIntent(context, offerIds, index, isDragEnabled);
        }
    }
}
