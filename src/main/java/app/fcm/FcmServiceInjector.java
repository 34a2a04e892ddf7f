/*
 * Declares the single call that fills a MyFirebaseMessagingService's dependencies from a
 * component.
 */
package app.fcm;

import kr.co.dralero.valrazo.presentation.util.fcm.MyFirebaseMessagingService;

public interface FcmServiceInjector {
    void injectService(MyFirebaseMessagingService myFirebaseMessagingService);
}
