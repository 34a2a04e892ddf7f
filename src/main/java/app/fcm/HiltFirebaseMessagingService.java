package app.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import kr.co.dralero.valrazo.presentation.util.fcm.MyFirebaseMessagingService;

import a9.c_2;
import a9.e_2;

import app.di.ComponentManager;

public abstract class HiltFirebaseMessagingService extends FirebaseMessagingService implements c_2 {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked locking. The volatile field makes the unlocked first read see a fully built
     * manager, and the lock ensures only one is created.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    /**
     * Runs at most once per instance, since the flag is set before injecting.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FcmServiceInjector) v()).injectService((MyFirebaseMessagingService) e_2.a(this));
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        // Fields are injected before super.onCreate runs, so they are already set when the base
        // service starts.
        inject();
        super.onCreate();
    }
}
