package kr.co.dralero.valrazo.presentation.shopping.view;

import navigation.PostcodeSearchIntentFactory;

public abstract class DeliveryAddressEditActivity_MembersInjector {
    /**
     * The only setter here. It stores the postcode search factory unchecked, null included.
     */
    public static void injectViewModelFactory(DeliveryAddressEditActivity deliveryAddressEditActivity, PostcodeSearchIntentFactory postcodeSearchIntentFactory) {
        deliveryAddressEditActivity.createPostcodeSearchIntent = postcodeSearchIntentFactory;
    }
}
