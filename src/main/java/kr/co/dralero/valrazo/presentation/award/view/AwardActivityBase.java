/*
 * Sets up Hilt injection and view-model wiring for an award screen built on BaseActivity. The
 * constructor registers a listener that runs inject() once a context is available. inject() casts
 * the lazily created component to AwardActivityInjector and passes this activity to it as an
 * AwardActivity. onCreate then fetches the SavedStateHandleHolder from the same component manager
 * and gives it the default creation extras when it is invalid, and onDestroy clears that holder.
 * Both getComponentManager() and componentManager() return the one shared manager.
 */
package kr.co.dralero.valrazo.presentation.award.view;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class AwardActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Monitor used by getComponentManager() so that only one thread at a time can create
   * generatedComponentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Volatile so a thread that passes the unlocked null check sees a fully built manager.
   */
  public volatile ActivityComponentManager generatedComponentManager;

  /**
   * Set before the injector call, so a later or re-entrant inject() call does nothing.
   */
  public boolean injected = false;

  public SavedStateHandleHolder componentManager;

  public AwardActivityBase() {
    super();

    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Runs from onCreate; when the application is not a GeneratedComponentManager it skips
   * everything, leaving componentManager null for onDestroy.
   */
  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = getComponentManager().getSavedStateHandleHolder();
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Creates the component manager once, using double-checked locking.
   */
  public final ActivityComponentManager getComponentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  @Override
  public final ActivityComponentManager componentManager() {
    return getComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * generatedComponent() must return an AwardActivityInjector, or the cast throws ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((AwardActivityInjector) generatedComponent()).injectAwardActivity(((AwardActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
      componentManager.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
