/*
 * Declares an Intent builder taking a nullable tab index, a nullable ranking index and a reset
 * flag, plus a static helper that defaults all three from mask bits.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface SearchResultIntentFactory {
    Intent createIntent(Context context, Integer tabIndex, Integer rankingIndex, boolean forceReset);

    public abstract class SearchResultIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(SearchResultIntentFactory searchResultIntentFactory, Context context, Integer tabIndex, Integer rankingIndex, boolean forceReset, int defaultMask, Object marker) {
            // A non-null marker throws before any defaulting happens.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Mask 14 forwards (context, null, null, false); mask 8 alone only forces forceReset
            // to false and keeps both indices.
            if ((defaultMask & 2) != 0) {
                tabIndex = null;
            }
            if ((defaultMask & 4) != 0) {
                rankingIndex = null;
            }
            if ((defaultMask & 8) != 0) {
                forceReset = false;
            }
            return searchResultIntentFactory.createIntent(context, tabIndex, rankingIndex, forceReset);
        }
    }
}
