/*
 * Gives MakeupGiveawayActivity Hilt injection and view-model wiring from an abstract base
 * activity. The constructor adds a context-available listener that calls inject(). That method
 * asks a lazily built ActivityComponentManager for its generated component and casts it to
 * EventSyroRexFragmentInjector, whose injectMakeupGiveawayActivity fills the subclass's fields.
 * onCreate obtains a SavedStateHandleHolder from the same manager, and onDestroy clears it.
 */
package kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base class that performs dependency injection for {@link MakeupGiveawayActivity}.
 */
public abstract class MakeupGiveawayActivityBase extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Assigned once by componentManager() under the lock; volatile so readers outside the lock see
     * the finished manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Marks injection as done; because it is set before the injector call, repeat calls to
     * inject() return without effect.
     */
    public boolean injected = false;
    /**
     * Null if the application lacks a generated component manager; otherwise set in onCreate and
     * cleared in onDestroy.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public MakeupGiveawayActivityBase() {
        // Registering here, not in onCreate, ensures the listener exists when ComponentActivity
        // dispatches context availability.
        registerContextListener();
    }

    private void registerContextListener() {
        // Injects dependencies once a context is available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle() {
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }

        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            // Extras are supplied only to a holder that reports itself invalid.
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        // Overridable hook called only from componentManager(), at most once per activity.
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // generatedComponent() must implement EventSyroRexFragmentInjector here, or this cast throws
            // ClassCastException.
            injected = true;
            ((EventSyroRexFragmentInjector) generatedComponent()).injectMakeupGiveawayActivity(
                    UnsafeCasts.<MakeupGiveawayActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which still serves view models
        // Hilt does not build.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
