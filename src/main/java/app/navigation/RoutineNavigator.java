/*
 * Declares one method that returns an Intent from a Context and a List of String product ids.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface RoutineNavigator {

    public abstract Intent openRoutine(
            Context ctx, List<String> productIds);
}
