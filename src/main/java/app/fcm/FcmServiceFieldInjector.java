/*
 * Static setters that assign a SharedPreferences and a PushNotifier into two fields of a given
 * MyFirebaseMessagingService, one field per method; the caller decides when each runs.
 */
package app.fcm;

import android.content.SharedPreferences;

import kr.co.dralero.valrazo.presentation.util.fcm.MyFirebaseMessagingService;

public abstract class FcmServiceFieldInjector {
    public static void injectPreferences(MyFirebaseMessagingService instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectTokenStore(MyFirebaseMessagingService instance, PushNotifier tokenStore) {
        instance.notificationUtil = tokenStore;
    }
}
