package kr.co.dralero.valrazo.presentation.review.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import a9.c_2;
import a9.e_2;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.a_2;
import y8.h_2;

public abstract class ReviewWriteBaseActivity extends BaseActivity implements c_2  {
    /**
     * Volatile so the unlocked null check in componentManager() only ever sees a fully built
     * manager.
     */
    public volatile a_2 componentManagerInstance;

    public h_2 componentManager2;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public ReviewWriteBaseActivity() {
        // Registered in the constructor so it is in place before any lifecycle callback of this
        // activity runs.
        registerContextListener();
    }

    private void registerContextListener() {
        // Injection runs as soon as the activity has a context.
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    private void injectIfNeeded() {
        // Without an a9.b_2 application componentManager2 stays null, and onDestroy then skips its
        // call.
        if (getApplication() instanceof a9.b_2) {
            componentManager2 = componentManager().b();
            if(componentManager2.b()) {
                componentManager2.c(getDefaultViewModelCreationExtras());
            }

        }
    }

    public final a_2 componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    /**
     * v() must return a ReviewWriteInjector, or the cast in this method throws ClassCastException.
     */
    public void injectOnce() {
        if (injected) {
            return;
        }
        // Set before injecting, so a throwing inject is not retried by a later call.
        injected = true;
        ((ReviewWriteInjector) v()).inject(e_2.<ReviewWriteActivity>a(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object v() {
        return componentManager().v();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager2 != null) {
            componentManager2.a();
        }

    }
}
