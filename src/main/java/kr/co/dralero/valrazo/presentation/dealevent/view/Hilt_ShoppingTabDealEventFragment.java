/*
 * Base fragment that wires ShoppingTabDealEventFragment into Hilt injection. On either onAttach
 * overload it wraps the host context in a fragment-bound ContextWrapper and calls inject. inject
 * casts the lazily built component to ShoppingTabFragmentInjector and fills the fields a single
 * time. getContext and onGetLayoutInflater return wrapped contexts, and view models are created
 * through Hilt's factory.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ShoppingTabDealEventFragment extends base.LoggingFragment implements GeneratedComponentManagerHolder {
    
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentManagerLock = new Object();
    
    /**
     * Built once by initializeContext and not reset on detach.
     */
    public android.content.ContextWrapper contextWrapper;
    
    /**
     * Written only in initializeContext, next to contextWrapper, so a true value implies a wrapper
     * is present.
     */
    public boolean disableGetContext;
    
    /**
     * Flipped before the component call, so running both onAttach overloads still injects only
     * once.
     */
    public boolean injected = false;
    
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @java.lang.Override()
    public android.content.Context getContext() {
        // With no base context, as after detach, this returns null. If the fix is disabled, it
        // instead returns the wrapper saved at the last attach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }
    
    @java.lang.Override()
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    public final FragmentComponentManager componentManager() {
        // The volatile read avoids the lock once set. The re-check inside it keeps two threads
        // from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    public void inject() {
        if (!injected) {
            injected = true;
            ((kr.co.dralero.valrazo.presentation.dealevent.view.ShoppingTabFragmentInjector) generatedComponent()).injectFragment(((kr.co.dralero.valrazo.presentation.dealevent.view.ShoppingTabDealEventFragment) (UnsafeCasts.unsafeCast(this))));
        }
    }
    
    @java.lang.Override()
    public void onAttach(android.content.Context context) {
        // super.onAttach goes first so that super.getContext() is available for initializeContext
        // to wrap.
        super.onAttach(context);
        initializeContext();
        inject();
    }
    
    @java.lang.Override()
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // An existing context wrapper must belong to the activity being attached.
        android.content.ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt " + "Fragments should not be retained.");
        initializeContext();
        inject();
    }
    
    @java.lang.Override()
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views a context that wraps the inflater and is tied
        // to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
