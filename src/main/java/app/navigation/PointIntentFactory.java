/*
 * Declares an Intent builder taking a nullable account code and a login flag, with a static helper
 * that defaults both from mask bits.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface PointIntentFactory {
    Intent createIntent(Context context, Integer accountCode, boolean showLoginForward);

    public abstract class PointIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(PointIntentFactory pointIntentFactory, Context context, Integer accountCode, boolean showLoginForward, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Bit 2 clears accountCode and bit 4 sets showLoginForward to false; mask 6 applies
            // both, and mask 0 forwards everything as given.
            if ((defaultMask & 2) != 0) {
                accountCode = null;
            }
            if ((defaultMask & 4) != 0) {
                showLoginForward = false;
            }
            return pointIntentFactory.createIntent(context, accountCode, showLoginForward);
        }
    }
}
