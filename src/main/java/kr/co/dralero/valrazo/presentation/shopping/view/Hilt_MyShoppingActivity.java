package kr.co.dralero.valrazo.presentation.shopping.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for MyShoppingActivity. inject() hands the injector that subclass, so only it can extend
 * this class.
 */
public abstract class Hilt_MyShoppingActivity extends BaseActivity implements a9.c_2 {
    public volatile y8.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public y8.h_2 retainedComponentManager;

    public Hilt_MyShoppingActivity() {
        // Registered in the constructor so the listener exists before the first context arrives.
        // Registering later could miss it.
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

    public final y8.a_2 componentManager() {
        // Double-checked locking. The volatile field publishes the instance, and the inner check
        // prevents a second creation.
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
        // The flag is set before injecting, so later calls do nothing, and a failed injection is
        // not retried.
        if (!this.injected) {
            this.injected = true;
            ((MyShoppingActivityInjector) v()).injectMyShoppingActivity((MyShoppingActivity) a9.e_2.a(this));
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
        // Skipped unless the application is an a9.b_2. retainedComponentManager then stays null.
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
        return componentManager().v();
    }
}
