package kr.co.dralero.valrazo.presentation.event.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import a9.UnsafeCasts;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.ActivityComponentManager;
import y8.SavedStateHandleHolder;

/**
 * Base for AdEventWinnerActivity. It creates the component lazily and injects fields a single
 * time, once the context is available.
 */
public abstract class HiltAdEventWinnerActivity
        extends BaseActivity implements a9.c_2 {
    public SavedStateHandleHolder lifecycleHelper;

    /**
     * Volatile so that a reader outside the lock never sees a half-built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Raised before the injector runs, so repeated callbacks never inject twice. A failed
     * injection stays failed.
     */
    public boolean injected = false;

    public HiltAdEventWinnerActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Added in the constructor so injection completes inside super.onCreate, before subclass
        // code touches injected fields.
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Body runs only for an a9.b_2 application; otherwise lifecycleHelper remains null.
        if (getApplication() instanceof a9.b_2) {
            lifecycleHelper = componentManager().b();
            if (lifecycleHelper.b()) {
                lifecycleHelper.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // ClassCastException if the component does not implement this type.
            AdEventWinnerComponent applicationInjector =
                    (AdEventWinnerComponent) v();
            applicationInjector.injectAdEventWinnerActivity(
                    (AdEventWinnerActivity) UnsafeCasts.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Protects against the case where injectIfNeeded never set the helper.
        if (lifecycleHelper != null) {
            lifecycleHelper.a();
        }
    }

    @Override
    public final Object v() {
        return componentManager().v();
    }
}
