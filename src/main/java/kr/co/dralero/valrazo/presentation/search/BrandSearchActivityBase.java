/*
 * Hilt base for BrandSearchActivity. It lazily builds one ActivityComponentManager, uses that
 * manager's generated component to inject the activity's members once, and routes default
 * ViewModel creation through Hilt. The constructor registers a context-available listener, which
 * normally fires during super.onCreate, so injection is done before initSavedStateHandle binds the
 * saved-state holder. onDestroy clears that holder after super.onDestroy returns.
 */
package kr.co.dralero.valrazo.presentation.search;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class BrandSearchActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Volatile so that the double-checked creation in componentManager hands other threads a fully
   * built manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
  public final Object componentManagerLock = new Object();

  /**
   * Runs only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise the holder stays null, and
   * onDestroy skips it.
   */
  private void initSavedStateHandle() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Sets the ViewModel creation extras only while the holder reports itself invalid, so a
      // valid holder keeps the extras it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The first read skips the lock once a manager exists. The second read, under the lock, stops
    // two racing threads from each creating one.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Overridable factory that componentManager calls at most once per instance.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public boolean injected = false;

  public void inject() {
    // The flag is set before injecting, so any later call, such as a repeated context event, does
    // nothing.
    if (!injected) {
      injected = true;
      ((BrandSearchActivityComponent) generatedComponent()).inject((BrandSearchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves Hilt-injected ViewModels and falls back to the superclass factory for
    // all other ViewModels.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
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
    registerContextListener();
  }

  // Injection runs as soon as the activity's context is available.
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application did not implement dagger.hilt.internal.GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
