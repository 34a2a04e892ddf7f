/*
 * A single static setter that stores a CartNavigator in the createPostcodeSearchIntent field of
 * DeliveryAddressEditActivity, with no check.
 */
package kr.co.dralero.valrazo.presentation.shopping.view;

import app.navigation.CartNavigator;

public abstract class DeliveryAddressEditActivity_MembersInjector {
    public static void injectCreatePostcodeSearchIntent(DeliveryAddressEditActivity deliveryAddressEditActivity, CartNavigator postcodeSearchIntentFactory) {
        deliveryAddressEditActivity.createPostcodeSearchIntent = postcodeSearchIntentFactory;
    }
}
