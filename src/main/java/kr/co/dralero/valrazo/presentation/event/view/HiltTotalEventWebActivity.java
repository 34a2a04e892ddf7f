package kr.co.dralero.valrazo.presentation.event.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import a9.UnsafeCasts;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.ActivityComponentManager;
import y8.SavedStateHandleHolder;

/**
 * Base for TotalEventWebActivity. It builds the component lazily and injects fields once, when the
 * context first becomes available.
 */
public abstract class HiltTotalEventWebActivity
        extends BaseActivity implements a9.c_2 {
    public SavedStateHandleHolder lifecycleHelper;

    /**
     * Volatile keeps the double-checked read from seeing an unfinished manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Raised before injecting, so any repeated callback cannot inject twice; a throwing injection
     * is never retried.
     */
    public boolean injected = false;

    public HiltTotalEventWebActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Hooked up in the constructor so fields are injected during super.onCreate, before
        // subclass code uses them.
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Runs only for an a9.b_2 application; otherwise lifecycleHelper stays null.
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
            TotalEventWebComponent applicationInjector =
                    (TotalEventWebComponent) v();
            applicationInjector.injectTotalEventWebActivity(
                    (TotalEventWebActivity) UnsafeCasts.a(this));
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
        // Guards the case where injectIfNeeded skipped its body.
        if (lifecycleHelper != null) {
            lifecycleHelper.a();
        }
    }

    @Override
    public final Object v() {
        return componentManager().v();
    }
}
