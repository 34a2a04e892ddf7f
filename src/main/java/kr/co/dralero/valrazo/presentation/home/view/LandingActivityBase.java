package kr.co.dralero.valrazo.presentation.home.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.h_2;

/**
 * Holds one container per instance and injects the activity's fields once a context is available.
 */
public abstract class LandingActivityBase extends BaseActivity implements a9.c_2 {
  public h_2 componentManager;

  public volatile y8.a_2 componentContainer;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public LandingActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
    // Without an a9.b_2 application nothing here runs, leaving componentManager null.
    if (getApplication() instanceof a9.b_2) {
      componentManager = getComponentContainer().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object v() {
    return getComponentContainer().v();
  }

  public final y8.a_2 getComponentContainer() {
    if (componentContainer == null) {
      synchronized (componentLock) {
        if (componentContainer == null) {
          componentContainer = createComponentContainer();
        }
      }
    }
    return componentContainer;
  }

  /**
   * Subclasses may override this to supply another container; getComponentContainer calls it at
   * most once.
   */
  public y8.a_2 createComponentContainer() {
    return new y8.a_2(this);
  }

  public void injectActivity() {
    // Guard against a second injection if the context callback fires again on the same instance.
    if (!injected) {
      injected = true;
      // The generated component implements the injector interface for this activity.
      ((LandingActivityInjector) v()).injectLandingActivity((LandingActivity) a9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.a(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    // super.onDestroy runs first. componentManager.a() follows only if onCreate set the manager.
    super.onDestroy();
    if (componentManager != null)  {
      componentManager.a();
    }
  }
}
