/*
 * Declares the single call that fills in a BrandNotificationMessageActivity's injected fields.
 */
package kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk;

public interface BrandNotificationMessageInjector {
    void injectBrandNotificationMessage(BrandNotificationMessageActivity brandNotificationMessageActivity);
}
