package kr.co.dralero.valrazo.presentation.dictionary;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class Hilt_DICContentAllergyActivity extends BaseActivity implements a9.c_2 {
  public y8.h_2 viewModelHolder;

  public volatile y8.a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Registered in the constructor so injection runs once a context is available, before onCreate.
   */
  public Hilt_DICContentAllergyActivity() {
    setupContextListener();
  }

  // Injects as soon as a context is attached to the activity.
  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Sets viewModelHolder only when the application is an a9.b_2; otherwise it stays null.
   */
  private void injectIfNeeded() {
    if ((getApplication() instanceof a9.b_2)) {
      viewModelHolder = componentManager().b();
      if (viewModelHolder.b()) {
        viewModelHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked locking on a volatile field; the manager is built once per activity.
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

  /**
   * Creates a new component manager for this Activity.
   */
  public y8.a_2 createComponentManager() {
    return new y8.a_2(this);
  }

  /**
   * The injected flag makes repeat calls no-ops.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      DICContentAllergyActivityInjector injector = (DICContentAllergyActivityInjector) v();
      DICContentAllergyActivity dicContentAllergyActivity = (DICContentAllergyActivity) a9.e_2.a(this);
      injector.injectDICContentAllergyActivity(dicContentAllergyActivity);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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

    // Null when onCreate did not set up the holder.
    if (viewModelHolder != null ) {
      viewModelHolder.a();
    }
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }
}
