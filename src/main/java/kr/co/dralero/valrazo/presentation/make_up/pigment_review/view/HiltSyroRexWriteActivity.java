package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for the write screen. It injects members once a context exists and holds a view-model
 * helper from create to destroy.
 */
public abstract class HiltSyroRexWriteActivity extends BaseActivity implements a9.c_2 {
    public volatile y8.a_2 componentManager;
    public final Object componentLock = new Object();
    public y8.h_2 viewModelHelper;
    public boolean injected = false;

    public HiltSyroRexWriteActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        // Registered in the constructor so injection runs during super.onCreate, before subclasses
        // read injected fields.
        this.addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void initViewModels() {
        // Without an a9.b_2 application no helper is made, so viewModelHelper stays null.
        if (this.getApplication() instanceof a9.b_2) {
            this.viewModelHelper = this.getComponentManager().b();
            if (this.viewModelHelper.b()) {
                this.viewModelHelper.c(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    // Lazily creates the component manager with double-checked locking
    public final y8.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public y8.a_2 createComponentManager() {
        return new y8.a_2(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set first, so a repeated call does nothing.
            this.injected = true;
            ((SyroRexWriteActivityInjector)this.v()).inject(a9.e_2.a(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initViewModels skipped setup, so only a helper that was created gets released.
        if (this.viewModelHelper != null) {
            this.viewModelHelper.a();
        }

    }

    @Override
    public final Object v() {
        return this.getComponentManager().v();
    }
}
