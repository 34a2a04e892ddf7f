/*
 * Declares an Intent builder taking a product id, an optional colour index and mode, and a login
 * flag, plus a static defaulting helper.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ReviewIntentFactory {
    Intent createIntent(Context context, int productId, Integer colorIndex, String mode, boolean showLoginForward);

    public abstract class ReviewIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(ReviewIntentFactory reviewIntentFactory, Context context, int productId, Integer colorIndex, String mode, boolean showLoginForward, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            if ((defaultMask & 4) != 0) {
                colorIndex = null;
            }
            if ((defaultMask & 8) != 0) {
                mode = null;
            }
            // showLoginForward defaults to true here, whereas the login flags in the point and
            // main-tab helpers default to false; productId has no default bit, and mask 28
            // forwards (productId, null, null, true).
            if ((defaultMask & 16) != 0) {
                showLoginForward = true;
            }
            return reviewIntentFactory.createIntent(context, productId, colorIndex, mode, showLoginForward);
        }
    }
}
