/*
 * Declares one method that returns an Intent built from a Context alone.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface BrandNavigator {

    public abstract Intent openBrand(
            Context ctx);
}
