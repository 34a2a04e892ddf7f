package kr.co.dralero.valrazo.presentation.ingredient.view;

import androidx.activity.contextaware.OnContextAvailableListener;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for SimilarIngredientEntranceActivity; fields are injected from the context-available
 * callback, early in onCreate.
 */
public abstract class HiltSimilarIngredientEntranceActivityBase extends BaseActivity implements a9.c_2 {
    public y8.h_2 viewModelLifecycle;

    public volatile y8.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltSimilarIngredientEntranceActivityBase() {
        // Registered in the constructor so the listener exists before onCreate dispatches it.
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
    public final Object v() {
        return getComponentManager().v();
    }

    public final y8.a_2 getComponentManager() {
        if (componentManager == null) {
            // Volatile field plus second check under the lock means only one manager is ever
            // created.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public y8.a_2 createComponentManager() {
        return new y8.a_2(this);
    }

    public void inject() {
        // The flag keeps injection to one run if the callback fires again.
        if (!injected) {
            injected = true;
            ((SimilarIngredientEntranceActivityInjector) v()).injectSimilarIngredientEntranceActivity((SimilarIngredientEntranceActivity) a9.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    private void injectViewModelLifecycle() {
        // Unless the application is an a9.b_2, viewModelLifecycle stays null and onDestroy skips
        // it.
        if (getApplication() instanceof a9.b_2) {
            viewModelLifecycle = getComponentManager().b();
            if (viewModelLifecycle.b()) {
                viewModelLifecycle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectViewModelLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelLifecycle != null) {
            viewModelLifecycle.a();
        }
    }
}
