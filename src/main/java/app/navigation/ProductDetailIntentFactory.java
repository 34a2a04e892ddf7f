/*
 * Declares an Intent builder keyed by an offer id, with an optional name, ranking index and mode,
 * plus a static helper that applies their defaults from mask bits.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ProductDetailIntentFactory {
    Intent createIntent(Context context, String offerId, String productName, Integer rankingIndex, String mode);

    public abstract class ProductDetailIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(ProductDetailIntentFactory productDetailIntentFactory, Context context, String offerId, String productName, Integer rankingIndex, String mode, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            if ((defaultMask & 4) != 0) {
                productName = null;
            }
            if ((defaultMask & 8) != 0) {
                rankingIndex = null;
            }
            // mode is the one argument here with a non-null default, the string "product"; offerId
            // at bit 2 has no default. Mask 28 gives (offerId, null, null, "product").
            if ((defaultMask & 16) != 0) {
                mode = "product";
            }
            return productDetailIntentFactory.createIntent(context, offerId, productName, rankingIndex, mode);
        }
    }
}
