/*
 * A single static setter that writes a DeliveryAddressEditIntentFactory into
 * EventApplyHistoryActivity's createDeliveryAddressEditIntent field, even though the parameter is
 * named historyProvider.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

import navigation.DeliveryAddressEditIntentFactory;

public abstract class EventApplyHistoryActivityFields {
    public static void setHistoryProvider(EventApplyHistoryActivity uroot, DeliveryAddressEditIntentFactory historyProvider) {
        uroot.createDeliveryAddressEditIntent = historyProvider;
    }
}
