package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for IngredientDictionaryActivity. Members are set once, by the object v() returns, which
 * must implement IngredientDictionaryActivityInjector.
 */
public abstract class IngredientDictionaryActivityHiltBase extends BaseActivity implements a9.c_2 {

    public y8.h_2 componentManagerHolder;

    /**
     * Volatile, so a thread that sees it non-null without the lock also sees the fully built
     * manager.
     */
    public volatile y8.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public IngredientDictionaryActivityHiltBase() {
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
        // Skipped when the application is not an a9.b_2. componentManagerHolder then stays null,
        // which onDestroy allows for.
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
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock, so two racing callers still create only one manager.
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
            // Set before the call, so any repeat call does nothing, even if the first one threw.
            this.injected = true;
            ((IngredientDictionaryActivityInjector) v()).injectIngredientDictionaryActivity((IngredientDictionaryActivity) a9.e_2.a(this));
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
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
