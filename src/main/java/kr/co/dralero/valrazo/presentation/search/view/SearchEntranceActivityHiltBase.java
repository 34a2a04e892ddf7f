package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for SearchEntranceActivity. inject() depends on v() returning a
 * SearchEntranceActivityInjector.
 */
public abstract class SearchEntranceActivityHiltBase extends BaseActivity implements a9.c_2 {

    public y8.h_2 componentManagerHolder;

    /**
     * Volatile, so the first check outside the lock cannot see a half-built manager.
     */
    public volatile y8.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public SearchEntranceActivityHiltBase() {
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
        // For any other application type no holder is stored, and onDestroy then skips its call.
        if (getApplication() instanceof a9.b_2) {
            y8.h_2 savedStateHandleHolder = getComponentManager().b();
            this.componentManagerHolder = savedStateHandleHolder;
            // c(...) is reached only when b() on the new holder returns true.
            if (savedStateHandleHolder.b()) {
                componentManagerHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final y8.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check stops a thread that waited on the lock from building another
                // manager.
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
        // Set before injecting, so re-entry or a second call is a no-op.
        if (!this.injected) {
            this.injected = true;
            ((SearchEntranceActivityInjector) v()).injectSearchEntranceActivity((SearchEntranceActivity) a9.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped by x8.a_2.a rather than replaced.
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
