package kr.co.dralero.valrazo.presentation.lorlezo.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.common.custom.WebViewActivityBase;
import y8.h_2;

/**
 * Base for LorleZoContentActivity, on top of WebViewActivityBase. Injects fields once, when the
 * context first becomes available, and sets up the saved-state holder in onCreate.
 */
public abstract class LorleZoContentActivityBase extends WebViewActivityBase implements a9.c_2 {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    public volatile y8.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public h_2 savedStateHandleHolder;

    public LorleZoContentActivityBase() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        registerInjectionListener();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                LorleZoContentActivityBase.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // Only when the application is an a9.b_2. Otherwise savedStateHandleHolder stays null, and
        // onDestroy skips it.
        if (getApplication() instanceof a9.b_2) {
            h_2 savedStateHandleHolder = getComponentManager().b();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.b()) {
                this.savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final y8.a_2 getComponentManager() {
        // Double-checked locking. The inner check stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public y8.a_2 createComponentManager() {
        return new y8.a_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory instead of replacing it.
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectActivity() {
        // The flag is set before injecting, so a repeated or nested call returns without injecting
        // again.
        if (!this.injected) {
            this.injected = true;
            ((LorleZoContentInjector) v()).injectLorleZoContent((LorleZoContentActivity) a9.e_2.a(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the application was not an a9.b_2 or onCreate never ran.
        h_2 savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
