/*
 * Messaging service base that lazily builds one ServiceComponentManager per instance and uses its
 * generated component, cast to FcmServiceInjector, to inject this service. Injection happens at
 * most once, from onCreate, before the superclass onCreate runs.
 */
package app.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import kr.co.dralero.valrazo.presentation.util.fcm.MyFirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final ServiceComponentManager componentManager() {
        // The volatile field and the second null check under the lock keep concurrent first
        // callers from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // Setting the flag before injecting makes every later call a no-op, including calls made
        // from onCreate.
        if (!this.injected) {
            this.injected = true;
            ((FcmServiceInjector) generatedComponent()).injectService(UnsafeCasts.<MyFirebaseMessagingService>unsafeCast(this));
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        // Injection runs first so the fields are already set when the base service starts.
        inject();
        super.onCreate();
    }
}
