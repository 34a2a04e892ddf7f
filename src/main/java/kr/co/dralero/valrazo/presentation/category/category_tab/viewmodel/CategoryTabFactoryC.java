/*
 * Declares no members or state of its own; INSTANCE is the shared value to pass wherever a
 * UiAction is expected.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel;

public final class CategoryTabFactoryC implements app.bridge.UiAction {

    public static final kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabFactoryC INSTANCE = new kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabFactoryC();
}
