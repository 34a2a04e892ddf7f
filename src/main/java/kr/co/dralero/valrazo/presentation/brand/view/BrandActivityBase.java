package kr.co.dralero.valrazo.presentation.brand.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k1_2;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;
import y8.h_2;

public abstract class BrandActivityBase extends BaseActivity implements a9.c_2 {
  public final Object componentManagerLock = new Object();

  /**
   * Volatile is required for the double-checked locking in getComponentManager.
   */
  public volatile y8.a_2 generatedComponentManager;

  public boolean injected = false;

  public h_2 componentManager;

  public BrandActivityBase() {
    super();

    // Added in the constructor so it precedes the context becoming available.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof a9.b_2) {
      componentManager = getComponentManager().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Creates the component manager once, using double-checked locking.
   */
  public final y8.a_2 getComponentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  public y8.a_2 createComponentManager() {
    return new y8.a_2(this);
  }

  /**
   * Throws ClassCastException if v() does not return a BrandActivityInjector.
   */
  public void inject() {
    if (!injected) {
      // Flag is set before the injector call, so a failed injection is not retried.
      injected = true;
      ((BrandActivityInjector) v()).inject(((BrandActivity) a9.e_2.a(this)));
    }
  }

  @Override
  public k1_2.c_2 getDefaultViewModelProviderFactory() {
    return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application is not an a9.b_2, since injectIfNeeded then assigns nothing.
    if (componentManager != null) {
      componentManager.a();
    }
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }
}
