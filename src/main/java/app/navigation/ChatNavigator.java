/*
 * Declares one method that returns an Intent from a Context, a roomId string and a productId
 * string.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ChatNavigator {

    public abstract Intent openChat(
            Context ctx,
            String roomId,
            String productId);
}
