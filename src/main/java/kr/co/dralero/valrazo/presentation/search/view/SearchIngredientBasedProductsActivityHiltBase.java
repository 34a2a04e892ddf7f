package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for SearchIngredientBasedProductsActivity. v() must yield a
 * SearchIngredientBasedProductsActivityInjector, and this must be a
 * SearchIngredientBasedProductsActivity.
 */
public abstract class SearchIngredientBasedProductsActivityHiltBase extends BaseActivity implements a9.c_2 {

    public y8.h_2 componentManagerHolder;

    /**
     * Volatile is required by the double-checked locking in getComponentManager.
     */
    public volatile y8.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public SearchIngredientBasedProductsActivityHiltBase() {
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
        // Without an a9.b_2 application no holder is kept, so onDestroy has nothing to release.
        if (getApplication() instanceof a9.b_2) {
            y8.h_2 savedStateHandleHolder = getComponentManager().b();
            this.componentManagerHolder = savedStateHandleHolder;
            // Extras are handed over only when b() reports true.
            if (savedStateHandleHolder.b()) {
                componentManagerHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final y8.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Only the thread that still finds it null under the lock calls
                // createComponentManager.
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
        // Set first, so the injector runs once even if inject() is reached again.
        if (!this.injected) {
            this.injected = true;
            ((SearchIngredientBasedProductsActivityInjector) v()).injectSearchIngredientBasedProductsActivity((SearchIngredientBasedProductsActivity) a9.e_2.a(this));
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
        // Guards against the holder never having been stored.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
