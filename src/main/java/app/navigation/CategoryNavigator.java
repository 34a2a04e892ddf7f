/*
 * Declares one method that returns an Intent from a Context and a categoryCode string.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface CategoryNavigator {

    public abstract Intent openCategory(
            Context ctx,
            String categoryCode);
}
