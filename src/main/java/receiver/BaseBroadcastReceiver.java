/*
 * Injects a BrazeBroadcastReceiver's fields once per receiver instance, on its first onReceive, so
 * subclasses must call super.onReceive before using injected fields. The application's generated
 * component, reached through the Context, is cast to BrazeBroadcastReceiverInjector, and this
 * receiver is cast to BrazeBroadcastReceiver.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.dralero.valrazo.presentation.util.broadcast.BrazeBroadcastReceiver;

/**
 * Hilt base of BrazeBroadcastReceiver: the receiver's fields are injected from the application
 * component on the first onReceive.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    /**
     * volatile lets the unlocked first check see a true that another thread wrote; the second
     * check inside the lock stops two concurrent first calls from both injecting.
     */
    private volatile boolean injected = false;

    private final Object injectedLock = new Object();

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((BrazeBroadcastReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectBrazeBroadcastReceiver((BrazeBroadcastReceiver) UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }

    /**
     * An override that skips super.onReceive leaves its injected fields unset.
     */
    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
