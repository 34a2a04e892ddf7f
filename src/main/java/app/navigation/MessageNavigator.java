/*
 * Declares one method that returns an Intent from a Context, an int postId and a title string.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface MessageNavigator {

    public abstract Intent openMessage(
            Context ctx,
            int postId,
            String title);
}
