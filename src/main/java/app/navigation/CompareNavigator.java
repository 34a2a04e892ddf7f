/*
 * Declares one method that returns an Intent from a Context and two ArrayLists of ids whose
 * element type is left open.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public interface CompareNavigator {

    public abstract Intent openCompare(
            Context ctx,
            ArrayList<?> leftIds,
            ArrayList<?> rightIds);
}
