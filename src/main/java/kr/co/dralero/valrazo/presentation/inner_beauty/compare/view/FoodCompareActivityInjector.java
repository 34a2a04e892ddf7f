package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view;

/**
 * Implemented by the activity component; HiltFoodCompareActivity casts its generated component
 * to it.
 */
public interface FoodCompareActivityInjector {
    void injectFoodCompareActivity(FoodCompareActivity foodCompareActivity);
}
