package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface RoutineEditNavigator {

    /**
     * Takes boxed Integer category ids, unlike the String ids of openRoutine.
     */
    public abstract Intent openRoutineEdit(
            Context ctx, List<Integer> categoryIds);
}
