package kr.co.dralero.valrazo.presentation.search;

import app.dao.UserEditor;

import app.navigation.ProductDetailIntentFactory;

/**
 * Direct field setters for ProductHistoryFragment. Each call overwrites the field's current value.
 */
public abstract class ProductHistoryFragmentMembersInjector {
    public static void injectProductDetailIntentFactory(ProductHistoryFragment instance,
            ProductDetailIntentFactory productDetailIntentFactory) {
        instance.productDetailIntentFactory = productDetailIntentFactory;
    }

    public static void injectUserEditor(ProductHistoryFragment instance, UserEditor userEditor) {
        instance.userEditor = userEditor;
    }
}
