/*
 * Handles injection and saved-state setup for EventApplyCompleteAActivity above BaseActivity. The
 * listener registered in the constructor triggers injectActivity during the superclass onCreate,
 * so fields are ready before that call returns. This onCreate then fetches the saved-state holder,
 * and onDestroy clears it. A single ActivityComponentManager, created lazily, serves every path,
 * and its component is cast to EventApplyCompleteAActivityInjector.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.activity.contextaware.OnContextAvailableListener;
import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class EventApplyCompleteAActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager written by one thread under the lock is seen complete by others on the
   * unlocked read.
   */
  public volatile ActivityComponentManager activityComponent;

  public final Object componentLock = new Object();

  /**
   * Saved-state holder, not to be confused with the componentManager() method. It is null before
   * onCreate and when the application manages no components.
   */
  public SavedStateHandleHolder componentManager;

  /**
   * Once true, later calls to injectActivity do nothing.
   */
  public boolean injected = false;

  public EventApplyCompleteAActivityBase() {
    registerInjectListener();
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
    // Without a GeneratedComponentManager application, no holder is fetched and the field stays
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = getActivityComponentManager().getSavedStateHandleHolder();
      // Default creation extras go only to an invalid holder.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final GeneratedComponentManager<?> componentManager() {
    return getActivityComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager getActivityComponentManager() {
    if (activityComponent == null) {
      synchronized (componentLock) {
        if (activityComponent == null) {
          activityComponent = createComponentManager();
        }
      }
    }
    return activityComponent;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    if (!injected) {
      injected = true;
      ((EventApplyCompleteAActivityInjector) generatedComponent()).injectEventApplyCompleteAActivity(UnsafeCasts.<EventApplyCompleteAActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the superclass factory for view models that Hilt's factory does not handle.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so injection from the context-available listener has already
    // happened.
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
