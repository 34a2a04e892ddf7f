package kr.co.dralero.valrazo.presentation.home.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.h_2;

/**
 * Injects the activity's fields when a context becomes available and owns one container per
 * instance.
 */
public abstract class EntranceActivityBase extends BaseActivity implements a9.c_2 {
  public h_2 componentManager;

  public volatile y8.a_2 componentContainer;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The listener is registered at construction, so injection is hooked up before any lifecycle
   * call reaches this activity.
   */
  public EntranceActivityBase() {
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

  @Override
  public final Object v() {
    return getComponentContainer().v();
  }

  /**
   * volatile plus the lock ensure the container is created at most once, and other threads see a
   * fully built one.
   */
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

  public y8.a_2 createComponentContainer() {
    return new y8.a_2(this);
  }

  public void injectActivity() {
    // injected is flipped before injecting, so the work happens once per instance.
    if (!injected) {
      injected = true;
      // The generated component implements the injector interface for this activity.
      ((EntranceActivityInjector) v()).injectEntranceActivity((EntranceActivity) a9.e_2.a(this));
    }
  }

  /**
   * Wraps the superclass factory rather than replacing it; x8.a_2.a receives both this activity
   * and that factory.
   */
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
