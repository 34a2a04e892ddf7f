package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class ModifyUserInformationBaseActivity extends BaseActivity implements a9.c_2 {
  /**
   * Volatile so the unlocked first check in getComponentManager never sees a partly built
   * instance.
   */
  public volatile y8.a_2 componentManager;

  public final Object componentManagerLock = new Object();
  /**
   * Set before the injector call, so injection runs at most once per instance, even if inject() is
   * re-entered.
   */
  public boolean injected = false;

  public ModifyUserInformationBaseActivity() {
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
    // onDestroy releases nothing.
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
      ((ModifyUserInformationActivityInjector) v()).inject((ModifyUserInformationActivity) a9.e_2.a(this));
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
   * The returned object must implement ModifyUserInformationActivityInjector, or the cast in
   * inject() throws ClassCastException.
   */
  @Override
  public final Object v() {
    return getComponentManager().v();
  }
}
