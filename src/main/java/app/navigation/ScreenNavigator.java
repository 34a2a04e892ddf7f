/*
 * Declares one method that returns an Intent from a Context and an int viewId.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ScreenNavigator {

    public abstract Intent openScreen(
            Context ctx, int viewId);
}
