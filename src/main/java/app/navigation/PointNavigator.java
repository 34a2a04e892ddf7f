/*
 * Declares one method that returns an Intent built from a Context alone.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface PointNavigator {

    public abstract Intent openPoints(
            Context ctx);
}
