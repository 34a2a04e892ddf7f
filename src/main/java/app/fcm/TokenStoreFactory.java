package app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import b9.d_2;

public abstract class TokenStoreFactory implements d_2 {

    /**
     * Builds a new PushNotifier on every call and caches nothing.
     */
    public static PushNotifier newInstance(Context context, SharedPreferences sharedPreferences) {
        return new PushNotifier(context, sharedPreferences);
    }
}
