/*
 * Contract the Hilt component implements to inject a DeliveryAddressEditActivity.
 */
package kr.co.dralero.valrazo.presentation.shopping.view;

public interface DeliveryAddressEditActivityInjector {
    void injectDeliveryAddressEditActivity(DeliveryAddressEditActivity deliveryAddressEditActivity);
}
