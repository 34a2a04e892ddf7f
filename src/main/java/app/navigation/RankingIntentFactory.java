/*
 * Declares an Intent builder taking a nullable colour index and an extra string, plus a static
 * helper that nulls either from mask bits.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface RankingIntentFactory {
    Intent createIntent(Context context, Integer colorIndex, String extra);

    public abstract class RankingIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(RankingIntentFactory rankingIntentFactory, Context context, Integer colorIndex, String extra, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Mask 6 forwards (context, null, null); mask 2 keeps the given extra but drops
            // colorIndex, and mask 0 forwards both unchanged.
            if ((defaultMask & 2) != 0) {
                colorIndex = null;
            }
            if ((defaultMask & 4) != 0) {
                extra = null;
            }
            return rankingIntentFactory.createIntent(context, colorIndex, extra);
        }
    }
}
