/*
 * Declares an Intent builder taking a category position, an optional tab id and a ranking flag,
 * plus a static helper that fills defaults. The helper checks bit 4 for tabId and bit 8 for
 * recentRanking, then forwards to the instance method.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface CategoryIntentFactory {
    Intent createIntent(Context context, int categoryPosition, String tabId, boolean recentRanking);

    public abstract class CategoryIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(CategoryIntentFactory categoryIntentFactory, Context context, int categoryPosition, String tabId, boolean recentRanking, int defaultMask, Object marker) {
            // Only a null marker gets past this guard; any other value throws before an argument
            // is touched.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            if ((defaultMask & 4) != 0) {
                tabId = null;
            }
            if ((defaultMask & 8) != 0) {
                recentRanking = false;
            }
            return categoryIntentFactory.createIntent(context, categoryPosition, tabId, recentRanking);
        }
    }
}
