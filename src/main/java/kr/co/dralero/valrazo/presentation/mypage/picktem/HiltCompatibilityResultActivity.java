package kr.co.dralero.valrazo.presentation.mypage.picktem;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.a_2;
import y8.h_2;

/**
 * Base for CompatibilityResultActivity. Fields are injected from the context-available callback,
 * and onCreate then sets up componentManager.
 */
public abstract class HiltCompatibilityResultActivity extends BaseActivity implements a9.c_2 {
    public h_2 componentManager;

    public final Object componentLock = new Object();

    public volatile a_2 componentManagerCache;

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;

    public HiltCompatibilityResultActivity() {
        // Registering in the constructor puts the listener in place before any context can become
        // available.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * componentManager is assigned only when the application is an a9.b_2; otherwise it stays null
     * and onDestroy skips it. If b() is false, it is assigned but c() is not called.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof a9.b_2
                && (this.componentManager = getComponentManager().b()).b()) {
            this.componentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    public final a_2 getComponentManager() {
        // Double-checked locking. The volatile field publishes the built value to other threads,
        // and the second check inside the lock stops two threads from each creating one.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    public void injectActivity() {
        if (!injected) {
            // The flag is set before inject runs, so an inject that throws is never retried.
            injected = true;
            CompatibilityResultInjector injector =
                    ((CompatibilityResultInjector) v());
            // e_2.a(this) must yield a CompatibilityResultActivity or the cast throws
            // ClassCastException.
            CompatibilityResultActivity activity =
                    (CompatibilityResultActivity) a9.e_2.a(this);
            injector.inject(activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded found a non-a9.b_2 application.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
