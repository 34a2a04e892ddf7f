/*
 * Static setters that write a ListNavigator and a String straight into fields of a
 * ProductReview2Activity; a null arg is stored as is and replaces any earlier value.
 */
package kr.co.dralero.valrazo.presentation.review.view;

import app.navigation.ListNavigator;

public abstract class ProductReview2Injectors {
    public static void injectProductDetailIntentFactory(ProductReview2Activity instance, ListNavigator arg) {
        instance.createProductDetailIntent = arg;
    }

    public static void injectWebViewUrl(ProductReview2Activity instance, String arg) {
        instance.webViewUrl = arg;
    }
}
