package kr.co.dralero.valrazo.presentation.mypage.mypage;

import a9.b_2;
import a9.c_2;
import a9.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Field-injection base for ProductRequestHistoryActivity. Injection happens once, from the
 * context-available callback registered in the constructor.
 */
public abstract class HiltProductRequestHistoryActivity extends BaseActivity implements c_2 {

    public HiltProductRequestHistoryActivity() {
        super();
        // Registered before onCreate, so inject runs while super.onCreate dispatches context
        // availability, ahead of subclass onCreate code.
        registerContextListener();
    }

    public y8.h_2 componentHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application failed the instanceof check in injectIfNeeded, so destroy
        // skips the call.
        if (componentHolder != null) {
            componentHolder.a();
        }
    }

    // Injects as soon as the activity has a context
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof b_2) {
            componentHolder = getComponentManager().b();
            if (componentHolder.b()) {
                componentHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final java.lang.Object v() {
        return getComponentManager().v();
    }

    public y8.a_2 createComponentManager() {
        return new y8.a_2(this);
    }

    public final y8.a_2 getComponentManager() {
        // Double-checked locking on a volatile field gives one component manager per activity,
        // even with concurrent calls.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public volatile y8.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public void inject() {
        // Set before injecting, so a later context callback does not inject again.
        if (!injected) {
            injected = true;
            ((ProductRequestHistoryActivityInjector) v()).injectProductRequestHistoryActivity((ProductRequestHistoryActivity) e_2.a(this));
        }
    }

    public boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }
}
