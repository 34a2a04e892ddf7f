/*
 * Declares one method that returns an Intent from a Context, a productId, a snackbar flag, a
 * SearchTab and a position, plus a Companion helper that fills omitted ones and throws on a
 * non-null marker.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import app.dto3.SearchTab;

public interface ReviewListNavigator {

    abstract class Companion {

        // Substitutes the default value for every argument whose bit is set in mask.
        public static Intent openReviewList(ReviewListNavigator reviewListNavigator, Context context, String productId, boolean isSnackBarOnTopShown, SearchTab searchTab, Integer position, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // productId is always forwarded; bit 4 sets isSnackBarOnTopShown to false, and bits 8
            // and 16 null searchTab and position, so mask 12 keeps only position as passed.
            return reviewListNavigator.openReviewList(context, productId, (mask & 4) != 0 ? false : isSnackBarOnTopShown, (mask & 8) != 0 ? null : searchTab, (mask & 16) != 0 ? null : position);
        }
    }

    public abstract Intent openReviewList(
            Context ctx,
            String productId,
            boolean isSnackBarOnTopShown,
            SearchTab searchTab,
            Integer position);
}
