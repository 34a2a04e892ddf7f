/*
 * Base class that connects the ingredient search result activity to Hilt. The constructor
 * registers a listener so that members are injected once the activity's context becomes available.
 * onCreate then fetches the SavedStateHandleHolder from the component manager, and onDestroy
 * clears it. The manager is created lazily under a lock and serves injection, the holder lookup
 * and generatedComponent, while view models come through a Hilt-aware factory.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class Hilt_IngredientSearchResultActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder activityRetainedManager;

    public Hilt_IngredientSearchResultActivity() {
        // The listener is registered in the constructor, before any lifecycle callback, so it is
        // already in place when the context becomes available during creation.
        this.registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private void injectOnce() {
        // This is skipped unless the application object is a GeneratedComponentManager. In that
        // case activityRetainedManager stays null, and onDestroy checks for that.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.activityRetainedManager = this.componentManager().getSavedStateHandleHolder();
            // Extras are set only on a holder that reports itself invalid; a valid holder is left
            // as it is.
            if (this.activityRetainedManager.isInvalid()) {
                this.activityRetainedManager.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                // Checking again inside the lock keeps two threads from each building a manager.
                // The volatile field makes the finished manager visible to other threads.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public void injectActivity() {
        if (!this.injected) {
            // Setting the flag first means that repeated context callbacks inject only once. A
            // failed injection is not tried again.
            this.injected = true;
            IngredientSearchResultActivityComponent component = (IngredientSearchResultActivityComponent) this.generatedComponent();
            ((IngredientSearchResultActivityComponent) component).injectIngredientSearchResultActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_IngredientSearchResultActivity.this.injectActivity();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.injectOnce();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.activityRetainedManager;
        // This is null when injectOnce skipped the holder or onCreate never ran.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
