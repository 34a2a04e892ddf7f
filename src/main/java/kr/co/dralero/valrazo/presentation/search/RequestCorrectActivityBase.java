/*
 * Hilt base for RequestCorrectActivity. It constructs one ActivityComponentManager on first
 * request, injects the activity's members once through that manager's generated component, and
 * routes default ViewModel creation through Hilt. Injection is triggered by a context-available
 * listener added in the constructor, normally during super.onCreate, so it precedes
 * initSavedStateHandle. The saved-state holder is cleared in onDestroy after super.onDestroy.
 */
package kr.co.dralero.valrazo.presentation.search;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class RequestCorrectActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Volatile so that threads reading without the lock see a fully constructed manager after
   * double-checked creation.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
  public final Object componentManagerLock = new Object();

  /**
   * Only applies when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise the holder stays null, and
   * onDestroy skips releasing it.
   */
  private void initSavedStateHandle() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Creation extras are written only while the holder reports invalid, which leaves a valid
      // holder's extras alone.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The outer check avoids locking after the first creation. The inner check, under
    // componentManagerLock, stops a second manager from being made.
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
   * Overridable factory that componentManager invokes at most once per instance.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public boolean injected = false;

  public void inject() {
    // Setting the flag before the injection call turns every later call into a no-op, such as one
    // from a repeated context event.
    if (!injected) {
      injected = true;
      ((RequestCorrectActivityComponent) generatedComponent()).inject((RequestCorrectActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Non-Hilt ViewModels are still created by the superclass factory that Hilt's factory wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  public RequestCorrectActivityBase() {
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
    // The holder is null when the application did not implement dagger.hilt.internal.GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
