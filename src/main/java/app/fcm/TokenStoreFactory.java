/*
 * Factory-typed holder whose static newInstance builds a PushNotifier by passing a Context and
 * SharedPreferences straight to its constructor.
 */
package app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

public abstract class TokenStoreFactory implements Factory<PushNotifier> {

    public static PushNotifier newInstance(Context context, SharedPreferences sharedPreferences) {
        return new PushNotifier(context, sharedPreferences);
    }
}
