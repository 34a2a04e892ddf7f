package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class TermsBaseActivity extends BaseActivity implements a9.c_2 {
  /**
   * Volatile so the unlocked first check in getComponentManager never observes a partly
   * constructed instance.
   */
  public volatile y8.a_2 componentManager;

  public final Object componentManagerLock = new Object();
  /**
   * Flipped before the injector call, so injection happens at most once per instance, even on
   * re-entry.
   */
  public boolean injected = false;

  public TermsBaseActivity() {
    super();
    registerInjectListener();
  }

  // Injects dependencies as soon as a context is available.
  private void registerInjectListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  public y8.h_2 savedComponentManager;

  private void injectIfNeeded() {
    // Only when the application implements a9.b_2; otherwise savedComponentManager stays null and
    // onDestroy skips release.
    if (getApplication() instanceof a9.b_2) {
      savedComponentManager = getComponentManager().b();
      if (savedComponentManager.b()) {
        savedComponentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final y8.a_2 getComponentManager() {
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
    if (!injected) {
      injected = true;
      ((TermsActivityInjector) v()).inject((TermsActivity) a9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedComponentManager != null) {
      savedComponentManager.a();
    }
  }

  /**
   * Whatever this returns must implement TermsActivityInjector, or the cast in inject() throws
   * ClassCastException.
   */
  @Override
  public final Object v() {
    return getComponentManager().v();
  }
}
