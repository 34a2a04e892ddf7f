/*
 * Declares one method that returns an Intent from a Context, an optional targetId and an optional
 * isReview flag, with a Companion helper that fills omitted ones.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ReportNavigator {

    abstract class Companion {

        // Substitutes the default value for every argument whose bit is set in mask.
        public static Intent openReport(ReportNavigator reportNavigator, Context context, Integer targetId, Boolean isReview, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Here the bits start at 2 because targetId directly follows context: mask 6 nulls
            // both, and mask 2 nulls only targetId. A non-null marker throws first.
            return reportNavigator.openReport(context, (mask & 2) != 0 ? null : targetId, (mask & 4) != 0 ? null : isReview);
        }
    }

    public abstract Intent openReport(
            Context ctx,
            Integer targetId,
            Boolean isReview);
}
