/*
 * Declares an Intent builder with seven search arguments and a static helper that can default
 * every one of them from mask bits before forwarding. The abstract method follows the nested
 * class, which Java allows in any member order.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ProductSearchIntentFactory {

    public abstract class ProductSearchIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(ProductSearchIntentFactory productSearchIntentFactory, Context context, String queryType, Integer maxPrice, String pageTitle, String keyword, String queryHistoryId, int scoreGradeCount, Boolean needReset, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            if ((defaultMask & 2) != 0) {
                queryType = null;
            }
            if ((defaultMask & 4) != 0) {
                maxPrice = null;
            }
            if ((defaultMask & 8) != 0) {
                pageTitle = null;
            }
            if ((defaultMask & 16) != 0) {
                keyword = null;
            }
            if ((defaultMask & 32) != 0) {
                queryHistoryId = null;
            }
            if ((defaultMask & 64) != 0) {
                // scoreGradeCount is a primitive int, so it falls back to 0 rather than null;
                // needReset is a nullable Boolean and falls back to null, not false.
                scoreGradeCount = 0;
            }
            if ((defaultMask & 128) != 0) {
                needReset = null;
            }
            // Mask 254 defaults all seven, forwarding (context, null, null, null, null, null, 0,
            // null).
            return productSearchIntentFactory.createIntent(context, queryType, maxPrice, pageTitle, keyword, queryHistoryId, scoreGradeCount, needReset);
        }
    }

    Intent createIntent(Context context, String queryType, Integer maxPrice, String pageTitle, String keyword, String queryHistoryId, int scoreGradeCount, Boolean needReset);
}
