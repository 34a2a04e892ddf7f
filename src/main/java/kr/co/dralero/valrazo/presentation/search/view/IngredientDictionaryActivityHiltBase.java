/*
 * Ties this activity to its Hilt component. The ActivityComponentManager is built lazily on first
 * use, inject() fills the activity's members once when a context first becomes available, onCreate
 * stores the manager's SavedStateHandleHolder, and onDestroy clears that holder. Injection,
 * generatedComponent() and the holder lookup all reach the manager through componentManager(), so
 * whichever of them runs first creates it.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for IngredientDictionaryActivity. Members are set once, by the object v() returns, which
 * must implement SearchSuggestionComponent.
 */
public abstract class IngredientDictionaryActivityHiltBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManagerHolder;

    /**
     * Volatile so that a thread taking the unlocked path in componentManager() sees the manager
     * only after its assignment is visible.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Becomes true on the first inject() call and is never reset.
     */
    public boolean injected = false;

    public IngredientDictionaryActivityHiltBase() {
        registerInjectionListener();
    }

    // Members are injected as soon as a context is available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Later dispatches call inject() again, which then returns at once because
                // injected is already true.
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Skipped when the application is not an dagger.hilt.internal.GeneratedComponentManager. componentManagerHolder then stays null,
        // which onDestroy allows for.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.componentManagerHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                // Extras are supplied only while the holder reports isInvalid; a holder that is
                // already valid keeps what it has.
                componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: the outer test skips the lock once a manager exists, and the inner
     * test stops two threads that both saw null from building two managers.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * The flag is set before the component call, so a reentrant call returns immediately and a
     * call that throws is not retried; the cast of this throws ClassCastException unless the
     * object is an IngredientDictionaryActivity.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SearchSuggestionComponent) generatedComponent()).injectIngredientDictionaryActivity((IngredientDictionaryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the holder lookup, so if it dispatches context availability,
        // inject() has already run by the time injectIfNeeded calls componentManager().
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.componentManagerHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
