package kr.co.dralero.valrazo.presentation.award.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k1_2;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;
import y8.h_2;

public abstract class AwardActivityBase extends BaseActivity implements a9.c_2 {
  public final Object componentManagerLock = new Object();

  /**
   * Volatile so the unlocked first check sees a fully built manager.
   */
  public volatile y8.a_2 generatedComponentManager;

  public boolean injected = false;

  public h_2 componentManager;

  public AwardActivityBase() {
    super();

    // Registered in the constructor so it is in place before the context becomes available.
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
    // Otherwise componentManager stays null, which onDestroy checks.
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
   * v() must return an AwardActivityInjector, or the cast throws ClassCastException.
   */
  public void inject() {
    if (!injected) {
      // Set first, so repeat calls return early even if injection throws.
      injected = true;
      ((AwardActivityInjector) v()).injectAwardActivity(((AwardActivity) a9.e_2.a(this)));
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
    if (componentManager != null) {
      componentManager.a();
    }
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }
}
