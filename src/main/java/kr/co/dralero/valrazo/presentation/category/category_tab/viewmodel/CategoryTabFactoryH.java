/*
 * Declares no members or state of its own; INSTANCE is the shared value to pass wherever a
 * UiIntent is expected.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel;

public final class CategoryTabFactoryH implements app.bridge.UiIntent {

    public static final kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabFactoryH INSTANCE = new kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabFactoryH();
}
