/*
 * Declares one method that returns an Intent from a Context, an int productId, a reviewId, an
 * isEdit flag and a source, plus a Companion helper that can fill an omitted source.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ReviewWriteNavigator {

    abstract class Companion {

        // Substitutes the default value for every argument whose bit is set in mask.
        public static Intent openReviewWrite(ReviewWriteNavigator reviewWriteNavigator, Context context, int productId, Integer reviewId, Boolean isEdit, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Only bit 16 is read: productId, reviewId and isEdit are forwarded as given. So mask
            // 28 still passes reviewId and isEdit through and only nulls source.
            return reviewWriteNavigator.openReviewWrite(context, productId, reviewId, isEdit, (mask & 16) != 0 ? null : source);
        }
    }

    public abstract Intent openReviewWrite(
            Context ctx,
            int productId,
            Integer reviewId,
            Boolean isEdit,
            String source);
}
