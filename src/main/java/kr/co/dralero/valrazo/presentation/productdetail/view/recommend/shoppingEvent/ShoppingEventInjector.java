package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent;

/**
 * ShoppingEventViewBase casts the view component to this type to inject the view.
 */
public interface ShoppingEventInjector {
    void injectView(ShoppingEventView view);
}
