package kr.co.dralero.valrazo.presentation.shopping.view;

import app.navigation.ProductDetailIntentFactory;

public abstract class ShoppingActivity_MembersInjector {
    /**
     * Stores the factory on the activity. A null argument is stored unchanged.
     */
    public static void injectProductDetailIntentFactory(ShoppingActivity shoppingActivity, ProductDetailIntentFactory productDetailIntentFactory) {
        shoppingActivity.productDetailIntentFactory = productDetailIntentFactory;
    }
}
