package kr.co.dralero.valrazo.presentation.shopping.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.common.view.BaseTabFragment;

/**
 * Base for BottomShoppingFragment. inject() hands the injector a BottomShoppingFragment, so only
 * that class can extend this one.
 */
public abstract class Hilt_BottomShoppingFragment extends BaseTabFragment implements a9.c_2 {
    public ContextWrapper componentContext;
    public volatile y8.g_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    public void inject() {
        // The flag is set before injecting, so repeated onAttach calls inject only once.
        if (!this.injected) {
            this.injected = true;
            ((BottomShoppingFragmentInjector) v()).injectBottomShoppingFragment((BottomShoppingFragment) a9.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // sameActivity is false when a componentContext from an earlier attach maps, via y8.g_2.d,
        // to a different activity. That result goes to a9.d_2.d.
        if (this.componentContext != null && y8.g_2.d(this.componentContext) != activity) {
            sameActivity = false;
        }
        a9.d_2.d(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Built only on the first attach. Later attaches keep this context and
        // disableGetContextFix.
        if (this.componentContext == null) {
            this.componentContext = y8.g_2.b(super.getContext(), this);
            this.disableGetContextFix = u8.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null after detach, when super.getContext() is null, unless disableGetContextFix
        // is set. If it is set, the first attach's componentContext is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so views inflated here use the context from y8.g_2.c.
        return inflater.cloneInContext(y8.g_2.c(inflater, this));
    }

    @Override
    public final Object v() {
        return componentManager().v();
    }

    public final y8.g_2 componentManager() {
        // Double-checked locking. The volatile field publishes the instance, and the inner check
        // prevents a second creation.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public y8.g_2 createComponentManager() {
        return new y8.g_2(this);
    }
}
