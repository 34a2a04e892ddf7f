package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for TextSearchResultActivity. inject() hands the injector a TextSearchResultActivity, so
 * only that class can extend this one.
 */
public abstract class HiltTextSearchResultActivity extends BaseActivity implements a9.c_2 {
    public volatile y8.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public y8.h_2 retainedComponentManager;

    public HiltTextSearchResultActivity() {
        // Registered in the constructor so the listener is in place before the activity first gets
        // a context. Registering later could miss that callback.
        registerInjectionListener();
    }

    // Injects the activity as soon as a context is available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Double-checked locking. The volatile field publishes the instance built under the lock, and
     * the inner null check stops a second thread from creating another one.
     */
    public final y8.a_2 componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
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
        // The flag is set before injecting, so later calls do nothing. A failed injection is not
        // retried.
        if (!this.injected) {
            this.injected = true;
            ((TextSearchResultActivityInjector) v()).injectTextSearchResultActivity((TextSearchResultActivity) a9.e_2.a(this));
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

    private void injectOnCreate() {
        // Skipped unless the application is an a9.b_2. In that case retainedComponentManager stays
        // null.
        if (getApplication() instanceof a9.b_2) {
            y8.h_2 savedStateHandleHolder = componentManager().b();
            this.retainedComponentManager = savedStateHandleHolder;
            // Hands the view model creation extras to the holder when it asks for them.
            if (savedStateHandleHolder.b()) {
                this.retainedComponentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        y8.h_2 savedStateHandleHolder = this.retainedComponentManager;
        // Null when injectOnCreate skipped the holder, so this check is required.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public final Object v() {
        // The first call builds the componentManager.
        return componentManager().v();
    }
}
