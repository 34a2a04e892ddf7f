/*
 * Injects SimilarIngredientEntranceActivity through Dagger Hilt and routes its view models through
 * the activity's component. A listener registered in the constructor calls inject() when the
 * context becomes available. inject() looks up the component via componentManager() and calls
 * SimilarIngredientEntranceActivityInjector on this activity. The single lazily built
 * ActivityComponentManager also supplies the SavedStateHandleHolder that onCreate prepares and
 * onDestroy clears.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view;

import androidx.activity.contextaware.OnContextAvailableListener;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltSimilarIngredientEntranceActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelLifecycle;

    /**
     * Volatile pairs with componentLock so that a reader outside the lock never sees a half-built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltSimilarIngredientEntranceActivityBase() {
        // The listener fires inside onCreate once the context is ready, so injected fields are set
        // before code following super.onCreate in the subclass runs.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Lazy creation under double-checked locking: the first caller builds the manager, and
        // every later call returns the same instance without locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory hook, called at most once per instance from componentManager().
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Flipped before injecting so that a second call, including a re-entrant one, returns
            // at once; a failed injection leaves it true.
            injected = true;
            ((SimilarIngredientEntranceActivityInjector) generatedComponent()).injectSimilarIngredientEntranceActivity((SimilarIngredientEntranceActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Super's factory becomes the delegate inside Hilt's activity factory, so view models this
        // activity asks for can be built by Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void injectViewModelLifecycle() {
        // Unless the application is an dagger.hilt.internal.GeneratedComponentManager, viewModelLifecycle stays null and onDestroy skips
        // it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            viewModelLifecycle = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder is invalid; a holder that is already valid is
            // left untouched.
            if (viewModelLifecycle.isInvalid()) {
                viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so injection via the context listener has already happened
        // before the holder is fetched.
        injectViewModelLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelLifecycle != null) {
            viewModelLifecycle.clear();
        }
    }
}
