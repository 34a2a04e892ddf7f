/*
 * Static setter that assigns a BundleIntentFactory to the bundleIntentFactory field of the given
 * PushNotifier.
 */
package app.fcm;

import app.navigation.BundleIntentFactory;

public abstract class TokenStoreBinder {
    public static void bindStoreValue(PushNotifier pushNotifier, BundleIntentFactory bundleIntentFactory) {
        pushNotifier.bundleIntentFactory = bundleIntentFactory;
    }
}
