/*
 * Has no members or state of its own; the static INSTANCE is the value to hand over where a
 * UiIntent is required.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel;

public final class CategoryTabFactoryJ implements app.bridge.UiIntent {

    public static final kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabFactoryJ INSTANCE = new kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabFactoryJ();
}
