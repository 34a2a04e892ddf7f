package kr.co.dralero.valrazo.presentation.authentication;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.h_2;

/**
 * Base for AuthenticationWebActivity. The subclass gets its fields injected once, when the context
 * first becomes available.
 */
public abstract class Hilt_AuthenticationWebActivity extends BaseActivity implements a9.c_2 {
    public volatile y8.a_2 activityComponent;
    public final Object componentLock;
    public h_2 componentManager;
    public boolean injected;

    public Hilt_AuthenticationWebActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before onCreate dispatches
        // context-available callbacks.
        registerInjectionListener();
    }

    public final void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AuthenticationWebActivity.this.inject();
            }
        });
    }

    @Override
    public final Object v() {
        return getComponent().v();
    }

    public final y8.a_2 getComponent() {
        // Double-checked locking. The volatile field and the second null check inside the lock
        // mean only one component is built, even under concurrent calls.
        if (this.activityComponent == null) {
            synchronized (this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = createComponent();
                }
            }
        }
        return this.activityComponent;
    }

    public y8.a_2 createComponent() {
        return new y8.a_2(this);
    }

    public final void injectIfNeeded() {
        // componentManager is assigned only when the application is an a9.b_2. Otherwise it stays
        // null.
        if ((getApplication() instanceof a9.b_2) && (componentManager = getComponent().b()).b()) {
            componentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated callback, or an exception thrown
            // during injection, never runs injection twice.
            injected = true;
            ((AuthenticationWebActivityInjector) v()).injectAuthenticationWebActivity((AuthenticationWebActivity) a9.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By the time super.onCreate returns, the context listener has already injected the
        // fields.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        h_2 savedStateHandleHolder = this.componentManager;
        // Null when injectIfNeeded skipped the assignment.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
