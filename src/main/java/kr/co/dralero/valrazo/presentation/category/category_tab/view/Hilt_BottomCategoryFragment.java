package kr.co.dralero.valrazo.presentation.category.category_tab.view;

/**
 * Base for BottomCategoryFragment that fills its injected fields once per instance, on the first
 * attach.
 */
public abstract class Hilt_BottomCategoryFragment extends base.LoggingFragment implements a9.c_2 {
    
    public volatile y8.g_2 componentManager;
    
    public final Object componentManagerLock = new Object();
    
    public android.content.ContextWrapper contextWrapper;
    
    public boolean disableGetContext;
    
    public boolean injected = false;
    
    /**
     * Only the first call with a null wrapper builds it. Later calls keep that wrapper and its
     * disableGetContext value, even if the base context has changed.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = y8.g_2.b(super.getContext(), this);
            disableGetContext = u8.a_2.a(super.getContext());
        }
    }
    
    @java.lang.Override()
    public android.content.Context getContext() {
        // Before attach the base context is null, so this returns null unless an earlier
        // initialization set disableGetContext.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }
    
    @java.lang.Override()
    public final java.lang.Object v() {
        return componentManager().v();
    }
    
    /**
     * Double-checked locking. The volatile field lets readers skip the lock once it is set, and
     * the lock ensures only one manager is ever created.
     */
    public final y8.g_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    public y8.g_2 createComponentManager() {
        return new y8.g_2(this);
    }
    
    public void inject() {
        // The flag is set before the injector runs, so a second attach, or a call from within
        // injection, does not inject again.
        if (!injected) {
            injected = true;
            ((kr.co.dralero.valrazo.presentation.category.category_tab.view.BottomCategoryFragmentInjector) v()).injectFragment(((kr.co.dralero.valrazo.presentation.category.category_tab.view.BottomCategoryFragment) (a9.e_2.a(this))));
        }
    }
    
    @java.lang.Override()
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }
    
    @java.lang.Override()
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // An existing context wrapper must belong to the activity being attached.
        android.content.ContextWrapper wrapper = contextWrapper;
        // A null wrapper means this is the first attach, which always passes the check.
        a9.d_2.d((wrapper == null || y8.g_2.d(wrapper) == activity), "onAttach called multiple times with different Context! Hilt " + "Fragments should not be retained.");
        initializeContext();
        inject();
    }
    
    @java.lang.Override()
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned, so the one returned by super is left unchanged.
        return inflater.cloneInContext(y8.g_2.c(inflater, this));
    }
    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
