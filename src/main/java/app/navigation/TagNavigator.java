/*
 * Declares one method that returns an Intent from a Context and a tagName string.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface TagNavigator {

    public abstract Intent openTag(
            Context ctx,
            String tagName);
}
