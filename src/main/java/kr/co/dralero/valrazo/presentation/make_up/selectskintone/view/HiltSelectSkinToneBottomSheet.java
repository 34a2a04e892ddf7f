package kr.co.dralero.valrazo.presentation.make_up.selectskintone.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base for the skin tone sheet. It wraps the context once, injects members once, and passes the
 * default view-model factory through x8.a_2.
 */
public abstract class HiltSelectSkinToneBottomSheet extends BottomSheetDialogFragment implements a9.c_2 {
    public ContextWrapper componentContext;
    public volatile y8.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    public HiltSelectSkinToneBottomSheet() {
    }

    /**
     * Builds the wrapper only while none is cached. A later attach keeps the first wrapper.
     */
    private void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = y8.g_2.b(super.getContext(), this);
            this.disableGetContextFix = u8.a_2.a(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking
    public final y8.g_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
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
            // The flag is set before injecting because both onAttach overloads call inject(); the
            // second call does nothing.
            this.injected = true;
            ((SelectSkinToneFragmentInjector)this.v()).inject(a9.e_2.a(this));
        }

    }

    @Override
    public Context getContext() {
        // A detached sheet reports no context, unless the flag read in ensureContextWrapper allows
        // returning the cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflates through a clone bound to the context from y8.g_2.c, and leaves super's inflater
        // unchanged.
        return inflater.cloneInContext(y8.g_2.c(inflater, this));
    }

    @Override
    public final Object v() {
        return this.getComponentManager().v();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = componentContext;
        // Passes on first attach, when nothing is cached. After that, the cached wrapper must
        // resolve to this same activity.
        a9.d_2.d(contextWrapper == null || y8.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }
}
