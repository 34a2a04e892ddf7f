package kr.co.dralero.valrazo.presentation.award.view;

import a9.d_2;
import a9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.LoggingFragment;

/**
 * Base for AwardDetailMainTabFragment. Fields are injected on first attach, and getContext and the
 * layout inflater use a context built by y8.g_2.b.
 */
public abstract class Hilt_AwardDetailMainTabFragment extends LoggingFragment implements a9.c_2 {
    public ContextWrapper componentContext;
    public volatile y8.g_2 componentImpl;
    public final Object componentLock;
    public boolean disableGetContextFix;
    public boolean injected;

    public Hilt_AwardDetailMainTabFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    private void initComponentContext() {
        // Built once. disableGetContextFix is taken from the same host context at the same moment.
        if (this.componentContext == null) {
            this.componentContext = y8.g_2.b(super.getContext(), this);
            this.disableGetContextFix = u8.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object v() {
        return getComponentImpl().v();
    }

    public final y8.g_2 getComponentImpl() {
        // Double-checked locking. The volatile read plus the locked recheck ensure a single
        // component, even across threads.
        if (componentImpl == null) {
            synchronized (componentLock) {
                if (componentImpl == null) {
                    componentImpl = createComponentImpl();
                }
            }
        }
        return componentImpl;
    }

    public y8.g_2 createComponentImpl() {
        return new y8.g_2(this);
    }

    public void injectOnAttach() {
        if (!injected) {
            // The flag is set before the call, so a second onAttach, or a failure inside
            // injection, never injects again.
            injected = true;
            ((AwardDetailMainTabFragmentInjector) v()).injectAwardDetailMainTabFragment((AwardDetailMainTabFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, as the superclass does. After detach the cached context
        // is still returned only when disableGetContextFix is set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is built before injection, so getContext already returns it while fields are
        // being injected.
        initComponentContext();
        injectOnAttach();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the superclass inflater untouched. Only the returned copy uses the
        // derived context.
        return onGetLayoutInflater.cloneInContext(y8.g_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        // Both onAttach overloads can run for one attach. The null check and the injected flag
        // make the second pass a no-op.
        super.onAttach(activity);
        // Fails with the shown message unless no context was built yet or y8.g_2.d of it is this
        // same activity.
        d_2.d(componentContext == null || y8.g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnAttach();
    }
}
