/*
 * Declares an Intent builder taking an item type, three optional strings and an int close type,
 * plus a static helper that fills those four from mask bits before forwarding.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ProductFilterIntentFactory {
    Intent createIntent(Context context, String itemType, String keyword, String categoryId, String sourceId, int closeType);

    public abstract class ProductFilterIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(ProductFilterIntentFactory productFilterIntentFactory, Context context, String itemType, String keyword, String categoryId, String sourceId, int closeType, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // itemType, at bit 2, has no default and always passes through as given.
            if ((defaultMask & 4) != 0) {
                keyword = null;
            }
            if ((defaultMask & 8) != 0) {
                categoryId = null;
            }
            if ((defaultMask & 16) != 0) {
                sourceId = null;
            }
            // closeType falls back to 0, the only non-null default here; mask 60 forwards
            // (itemType, null, null, null, 0).
            if ((defaultMask & 32) != 0) {
                closeType = 0;
            }
            return productFilterIntentFactory.createIntent(context, itemType, keyword, categoryId, sourceId, closeType);
        }
    }
}
