/*
 * Declares one method that returns an Intent from a Context and an int orderNo.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface OrderNavigator {

    public abstract Intent openOrder(
            Context ctx, int orderNo);
}
