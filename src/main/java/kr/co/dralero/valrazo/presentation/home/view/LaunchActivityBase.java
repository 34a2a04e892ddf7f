package kr.co.dralero.valrazo.presentation.home.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.h_2;

/**
 * Holds one lazily built container per instance and injects fields through it once a context
 * exists.
 */
public abstract class LaunchActivityBase extends BaseActivity implements a9.c_2 {
  public h_2 componentManager;

  public volatile y8.a_2 componentContainer;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Registering here, before any lifecycle call, ensures the context callback is in place when it
   * first fires.
   */
  public LaunchActivityBase() {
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
    if (getApplication() instanceof a9.b_2) {
      componentManager = getComponentContainer().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * v() is final and always goes through getComponentContainer, so the container is built on first
   * use even if onCreate has not run.
   */
  @Override
  public final Object v() {
    return getComponentContainer().v();
  }

  public final y8.a_2 getComponentContainer() {
    // The first unlocked check skips the lock once the container exists; the second check inside
    // the lock stops two threads from both creating one.
    if (componentContainer == null) {
      synchronized (componentLock) {
        if (componentContainer == null) {
          componentContainer = createComponentContainer();
        }
      }
    }
    return componentContainer;
  }

  public y8.a_2 createComponentContainer() {
    return new y8.a_2(this);
  }

  public void injectActivity() {
    // Set before the call so injection happens once per instance, even if the callback runs again.
    if (!injected) {
      injected = true;
      // The generated component implements the injector interface for this activity.
      ((LaunchActivityInjector) v()).injectLaunchActivity((LaunchActivity) a9.e_2.a(this));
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
    super.onDestroy();
    if (componentManager != null)  {
      componentManager.a();
    }
  }
}
