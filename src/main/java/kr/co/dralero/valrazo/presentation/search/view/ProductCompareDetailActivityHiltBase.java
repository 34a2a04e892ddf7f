package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for ProductCompareDetailActivity. inject() casts v() to
 * ProductCompareDetailActivityInjector and this to ProductCompareDetailActivity, so both types
 * must match.
 */
public abstract class ProductCompareDetailActivityHiltBase extends BaseActivity implements a9.c_2 {

    public y8.h_2 componentManagerHolder;

    public volatile y8.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before any context can become
     * available.
     */
    public ProductCompareDetailActivityHiltBase() {
        registerInjectionListener();
    }

    // Members are injected as soon as a context is available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof a9.b_2) {
            y8.h_2 savedStateHandleHolder = getComponentManager().b();
            this.componentManagerHolder = savedStateHandleHolder;
            // The creation extras are passed only when b() on the holder returns true.
            if (savedStateHandleHolder.b()) {
                componentManagerHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final y8.a_2 getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the lock is taken only while the manager is still unset.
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

    public void inject() {
        if (!this.injected) {
            // Flipped first, so the listener and any later call each inject at most once.
            this.injected = true;
            ((ProductCompareDetailActivityInjector) v()).injectProductCompareDetailActivity((ProductCompareDetailActivity) a9.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        y8.h_2 savedStateHandleHolder = this.componentManagerHolder;
        // Null when onCreate never reached injectIfNeeded or the application was not an a9.b_2.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
