package kr.co.dralero.valrazo.presentation.search;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for ProductRequestActivity. The constructor's listener triggers injection, and onCreate
 * prepares the saved-state holder.
 */
public abstract class ProductRequestActivityBase extends BaseActivity implements a9.c_2 {
  public y8.h_2 savedStateHandleHolder;
  public volatile y8.a_2 cachedComponentManager;
  public final Object componentManagerLock = new Object();

  /**
   * Only applies when the application implements a9.b_2. Otherwise the holder stays null, and
   * onDestroy skips releasing it.
   */
  private void initSavedStateHandle() {
    if (getApplication() instanceof a9.b_2) {
      savedStateHandleHolder = componentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * The volatile field is checked outside and inside the lock, so concurrent callers share one
   * instance.
   */
  public final y8.a_2 componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  public y8.a_2 createComponentManager() {
    return new y8.a_2(this);
  }

  public boolean injected = false;

  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeat callback or a failed attempt does not inject again.
      injected = true;
      ((ProductRequestActivityComponent) v()).inject((ProductRequestActivity) a9.e_2.a(this));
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
    initSavedStateHandle();
  }

  public ProductRequestActivityBase() {
    super();
    // The listener must be registered here, before onCreate, so injection happens once the context
    // is available.
    registerContextListener();
  }

  // Injection runs as soon as the activity's context is available.
  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null when the application did not implement a9.b_2.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }
}
