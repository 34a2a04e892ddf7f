/*
 * Declares one method that returns an Intent from a Context plus productId, title and
 * customReferer strings.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ProductDetailNavigator {

    public abstract Intent openProductDetail(
            Context ctx,
            String productId,
            String title,
            String customReferer);
}
