package kr.co.dralero.valrazo.presentation.inner_beauty.food.view;

/**
 * Implemented by the activity component; HiltFunctionalMaterialListActivity casts its generated
 * component to it.
 */
public interface FunctionalMaterialListActivityInjector {
    void injectFunctionalMaterialListActivity(FunctionalMaterialListActivity functionalMaterialListActivity);
}
