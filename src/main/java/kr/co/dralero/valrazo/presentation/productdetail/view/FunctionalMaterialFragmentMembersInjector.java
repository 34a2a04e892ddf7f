package kr.co.dralero.valrazo.presentation.productdetail.view;

import app.navigation.ColorIntentFactory;

public abstract class FunctionalMaterialFragmentMembersInjector {
    /**
     * Stores a ColorIntentFactory in createFunctionalMaterialListIntent, so that field's type must accept it.
     */
    public static void injectMembers(FunctionalMaterialFragment functionalMaterialFragment, ColorIntentFactory colorIntentFactory) {
        functionalMaterialFragment.createFunctionalMaterialListIntent = colorIntentFactory;
    }
}
