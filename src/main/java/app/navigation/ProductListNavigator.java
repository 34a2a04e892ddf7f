/*
 * Declares one method that returns an Intent from a Context, an int categoryId, an optional
 * classifyId and keyword, and an allowHistory flag, plus a Companion helper that fills omitted
 * ones and throws on a non-null marker.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ProductListNavigator {

    abstract class Companion {

        // Substitutes the default value for every argument whose bit is set in mask.
        public static Intent openProductList(ProductListNavigator productListNavigator, Context context, int categoryId, Integer classifyId, String keyword, boolean allowHistory, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Bits 4 and 8 null classifyId and keyword, and bit 16 sets allowHistory to true; with
            // mask 24, only allowHistory is kept as passed.
            return productListNavigator.openProductList(context, categoryId, (mask & 4) != 0 ? null : classifyId, (mask & 8) != 0 ? null : keyword, (mask & 16) != 0 ? true : allowHistory);
        }
    }

    public abstract Intent openProductList(
            Context ctx,
            int categoryId,
            Integer classifyId,
            String keyword,
            boolean allowHistory);
}
