/*
 * Has no members or state of its own; the static INSTANCE is the value to hand over where a
 * UiAction is required.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel;

public final class CategoryTabFactoryE implements app.bridge.UiAction {

    public static final kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabFactoryE INSTANCE = new kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabFactoryE();
}
