package kr.co.dralero.valrazo.presentation.productdetail.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;
import y8.h_2;

/**
 * Injects ProductDetailActivity through ProductDetailInjector once, when a context first becomes
 * available.
 */
public abstract class ProductDetailActivityBase extends BaseActivity implements a9.c_2 {
    public h_2 componentHandle;
    public volatile y8.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ProductDetailActivityBase() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        registerContextListener();
    }

    // Injects as soon as a context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                ProductDetailActivityBase.this.inject();
            }
        });
    }

    private void injectOnCreate() {
        // componentHandle stays null unless the application implements a9.b_2, and onDestroy
        // allows for that.
        if (getApplication() instanceof a9.b_2) {
            h_2 holder = getComponentManager().b();
            this.componentHandle = holder;
            // The default creation extras are handed over only when holder.b() is true.
            if (holder.b()) {
                this.componentHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final y8.a_2 getComponentManager() {
        if (this.componentManager == null) {
            // Volatile double-checked locking gives one manager per activity and no locking after
            // creation.
            synchronized (this.componentLock) {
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

    // Injects the dependencies only once per instance.
    public void inject() {
        if (!this.injected) {
            // Set first, so a re-entrant or throwing injection is never retried.
            this.injected = true;
            ((ProductDetailInjector) v()).injectActivity((ProductDetailActivity) a9.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        h_2 savedStateHandleHolder = this.componentHandle;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
