package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import kr.co.dralero.valrazo.presentation.compare.model.CompareProduct;

public interface RoutineEditNavigator {

    /**
     * Takes the compared products, unlike the String ids of openRoutine.
     */
    public abstract Intent openRoutineEdit(
            Context ctx, List<CompareProduct> compareProducts);
}
