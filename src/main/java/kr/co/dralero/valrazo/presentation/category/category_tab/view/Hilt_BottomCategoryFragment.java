/*
 * Base fragment that hooks BottomCategoryFragment into Hilt injection. Either onAttach overload
 * wraps the host context in a fragment-bound ContextWrapper and then calls inject. inject casts
 * the lazily created component to BottomCategoryFragmentInjector and fills the fields once.
 * getContext and onGetLayoutInflater then hand out wrapped contexts, and the view model factory
 * goes through Hilt's DefaultViewModelFactories.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view;

public abstract class Hilt_BottomCategoryFragment extends base.LoggingFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    
    public final Object componentManagerLock = new Object();
    
    /**
     * Created once by initializeContext and kept after detach.
     */
    public android.content.ContextWrapper contextWrapper;
    
    /**
     * Assigned only inside initializeContext, together with contextWrapper, so it can be true only
     * when a wrapper exists.
     */
    public boolean disableGetContext;
    
    /**
     * Set before the component call, so injection still happens only once when both onAttach
     * overloads run.
     */
    public boolean injected = false;
    
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @java.lang.Override()
    public android.content.Context getContext() {
        // After detach the base context is null, so this returns null. The exception is when the
        // fix is disabled: then the wrapper kept from the last attach is returned.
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
    
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }
    
    public void inject() {
        if (!injected) {
            injected = true;
            ((kr.co.dralero.valrazo.presentation.category.category_tab.view.BottomCategoryFragmentInjector) generatedComponent()).injectFragment(((kr.co.dralero.valrazo.presentation.category.category_tab.view.BottomCategoryFragment) (dagger.hilt.internal.UnsafeCasts.unsafeCast(this))));
        }
    }
    
    @java.lang.Override()
    public void onAttach(android.content.Context context) {
        // super.onAttach runs first, so super.getContext() is already set when initializeContext
        // wraps it.
        super.onAttach(context);
        initializeContext();
        inject();
    }
    
    @java.lang.Override()
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // An existing context wrapper must belong to the activity being attached.
        android.content.ContextWrapper wrapper = contextWrapper;
        dagger.hilt.internal.Preconditions.checkState((wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt " + "Fragments should not be retained.");
        initializeContext();
        inject();
    }
    
    @java.lang.Override()
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context that wraps the inflater and is bound to
        // this fragment.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
