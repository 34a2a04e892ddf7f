package kr.co.dralero.valrazo.presentation.search.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for ProductHistoryActivity. Members are set once, through the
 * ProductHistoryActivityInjector returned by v().
 */
public abstract class ProductHistoryActivityHiltBase extends BaseActivity implements a9.c_2 {

    public y8.h_2 componentManagerHolder;

    /**
     * Volatile is needed for the unlocked read in getComponentManager to see a fully built object.
     */
    public volatile y8.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public ProductHistoryActivityHiltBase() {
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
        // Only an a9.b_2 application gets a holder. Otherwise the field stays null until
        // destruction.
        if (getApplication() instanceof a9.b_2) {
            y8.h_2 savedStateHandleHolder = getComponentManager().b();
            this.componentManagerHolder = savedStateHandleHolder;
            // The holder receives the default view-model creation extras only when b() returns
            // true.
            if (savedStateHandleHolder.b()) {
                componentManagerHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final y8.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        // Guard makes injection happen at most once per instance, whichever path calls it first.
        if (!this.injected) {
            this.injected = true;
            ((ProductHistoryActivityInjector) v()).injectProductHistoryActivity((ProductHistoryActivity) a9.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so componentManagerHolder is still null before this point.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        y8.h_2 savedStateHandleHolder = this.componentManagerHolder;
        // The holder is released only if injectIfNeeded stored one.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
