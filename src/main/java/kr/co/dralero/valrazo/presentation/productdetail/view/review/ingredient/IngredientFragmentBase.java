package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient;

import a9.c_2;
import a9.d_2;
import a9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.productdetail.view.ProductActionSheetDialogFragment;

import y8.g_2;

/**
 * Same attach and injection scheme as the fragment bases, applied over
 * ProductActionSheetDialogFragment; both onAttach overloads may run, so each step is guarded to
 * happen once.
 */
public abstract class IngredientFragmentBase extends ProductActionSheetDialogFragment implements c_2 {
    public ContextWrapper componentContext;
    public boolean componentContextAllowed;
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager; the lock is taken
     * only while it is still null.
     */
    public volatile g_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    private void initComponentContext() {
        // The context and the allowed flag are set together, once, from whatever context super
        // held at that moment.
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.componentContextAllowed = u8.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    public final g_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    public void inject() {
        // The flag is set before injecting; the cast throws unless e_2.a(this) yields a
        // SubProductSelectDialog, so only that subclass can use this base.
        if (!this.injected) {
            this.injected = true;
            ((IngredientBaseInjector) v()).injectFragment((SubProductSelectDialog) e_2.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null only when super has no context and none was allowed; otherwise the wrapped context
        // is built on demand.
        if (super.getContext() == null && !this.componentContextAllowed) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // super runs first so super.getContext() is already set when initComponentContext reads
        // it.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext returns a copy, so the inflater from super is left unchanged.
        return result.cloneInContext(g_2.c(result, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Holds on first attach, when nothing is stored; a later attach must resolve to this same
        // activity.
        d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
