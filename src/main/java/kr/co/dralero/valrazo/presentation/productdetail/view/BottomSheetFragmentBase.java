package kr.co.dralero.valrazo.presentation.productdetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import u8.a_2;

/**
 * Injects through BottomSheetFragmentInjector the first time the fragment attaches.
 */
public abstract class BottomSheetFragmentBase extends BottomSheetDialogFragment implements a9.c_2 {
    public ContextWrapper componentContext;
    public boolean contextReady;
    public volatile y8.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = y8.g_2.b(super.getContext(), this);
            this.contextReady = a_2.a(super.getContext());
        }
    }

    public final y8.g_2 getComponentManager() {
        if (this.componentManager == null) {
            // The volatile read skips the lock once set; the lock stops two threads creating two
            // managers.
            synchronized (this.componentLock) {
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

    // Injects the dependencies only once per instance.
    public void inject() {
        if (!this.injected) {
            // Set first, so a re-entrant or throwing injection is never retried.
            this.injected = true;
            ((BottomSheetFragmentInjector) v()).inject((ProductIdDialogFragment) a9.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a host context this returns null unless contextReady was set, in which case the
        // cached wrapper is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Checked before initComponentContext so the existing wrapper is compared with the new
        // activity.
        a9.d_2.d(contextWrapper == null || y8.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reattaches reuse the first wrapper, and inject() does nothing after its first call.
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(y8.g_2.c(onGetLayoutInflater, this));
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
