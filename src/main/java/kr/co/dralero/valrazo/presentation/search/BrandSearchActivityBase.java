package kr.co.dralero.valrazo.presentation.search;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Base for BrandSearchActivity. Injection is triggered from the constructor's context listener,
 * and the saved-state holder is prepared in onCreate.
 */
public abstract class BrandSearchActivityBase extends BaseActivity implements a9.c_2 {
  public y8.h_2 savedStateHandleHolder;
  public volatile y8.a_2 cachedComponentManager;
  public final Object componentManagerLock = new Object();

  /**
   * Runs only when the application implements a9.b_2. Otherwise the holder stays null, and
   * onDestroy skips it.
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
   * The volatile field is checked before and inside the lock, so only one instance is ever
   * created.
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
      // The flag is set first, so a later context callback or a failed injection never injects a
      // second time.
      injected = true;
      ((BrandSearchActivityComponent) v()).inject((BrandSearchActivity) a9.e_2.a(this));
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

  public BrandSearchActivityBase() {
    super();
    // The listener must be registered in the constructor so that it is in place before the context
    // becomes available.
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
    // Null when the application did not implement a9.b_2.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }
}
