package kr.co.dralero.valrazo.presentation.dealevent.view;

/**
 * Base that injects DealEventActivity once, when a context first becomes available.
 */
public abstract class Hilt_DealEventActivity extends kr.co.dralero.valrazo.presentation.activity.BaseActivity implements a9.c_2 {
    
    public volatile y8.a_2 componentManager;
    
    public final Object componentManagerLock = new Object();
    
    public boolean injected = false;
    
    @java.lang.Override()
    public final java.lang.Object v() {
        return componentManager().v();
    }
    
    /**
     * Double-checked locking on a volatile field, so at most one manager is created.
     */
    public final y8.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    public y8.a_2 createComponentManager() {
        return new y8.a_2(this);
    }
    
    public void inject() {
        // Set before injecting, so a repeated context callback cannot inject twice.
        if (!injected) {
            injected = true;
            ((kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivityInjector) v()).injectActivity(((kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity) (a9.e_2.a(this))));
        }
    }
    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
    
    public y8.h_2 lifecycleHandle;
    
    public Hilt_DealEventActivity() {
        super();
        // Registered in the constructor, so the listener is in place before onCreate.
        registerContextListener();
    }
    
    private void registerContextListener() {
        this.addOnContextAvailableListener(new d.b_2() {
            
            @java.lang.Override()
            public void a(android.content.Context context) {
                inject();
            }
        });
    }
    
    private void injectIfNeeded() {
        // Only for an a9.b_2 application. Otherwise lifecycleHandle stays null and onDestroy does
        // nothing with it.
        if (getApplication() instanceof a9.b_2) {
            lifecycleHandle = componentManager().b();
            if (lifecycleHandle.b()) {
                lifecycleHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @java.lang.Override()
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded took no branch or onCreate never ran.
        if (lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }
}
