package kr.co.dralero.valrazo.presentation.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Fragment base. It wraps the host context once and injects into a SearchFilterSheet through the
 * TextSearchResultAllFragmentInjector from v().
 */
public abstract class SearchBottomSheetDialogHiltBase extends BottomSheetDialogFragment implements a9.c_2 {

    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public volatile y8.g_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Acts only on the first call. The wrapper and disableGetContextFix come from the same base
     * context and are kept afterwards.
     */
    private void initContextOnce() {
        if (this.contextWrapper == null) {
            this.contextWrapper = y8.g_2.b(super.getContext(), this);
            this.disableGetContextFix = u8.a_2.a(super.getContext());
        }
    }

    public final y8.g_2 getComponentManager() {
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

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TextSearchResultAllFragmentInjector) v()).injectSearchResultAll((SearchFilterSheet) a9.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, unless disableGetContextFix was set by an earlier
        // initContextOnce.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextOnce();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // androidx forwards onAttach(Context) to onAttach(Activity) when a host activity exists,
        // so init and inject may run twice; both are guarded.
        super.onAttach(context);
        initContextOnce();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses the context from y8.g_2.c, not the superclass inflater's own.
        return inflater.cloneInContext(y8.g_2.c(inflater, this));
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is accepted only if y8.g_2.d on the kept wrapper gives this same
        // activity.
        a9.d_2.d(this.contextWrapper == null || y8.g_2.d(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextOnce();
        inject();
    }
}
