/*
 * Prepares LaunchActivity for Hilt injection. The constructor's context-available listener
 * triggers injectActivity, which runs once and passes the activity to the component cast to
 * LaunchActivityInjector. The component is held by an ActivityComponentManager that
 * componentManager() creates lazily with double-checked locking. After super.onCreate, the
 * activity takes that manager's SavedStateHandleHolder, setting default creation extras when it
 * reports invalid. onDestroy clears the holder if one was taken. The default view-model factory is
 * wrapped by DefaultViewModelFactories around super's.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;


public abstract class LaunchActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder componentManager;

  public volatile ActivityComponentManager componentContainer;

  /**
   * Final so that every thread synchronizes on the same object.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public LaunchActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // The holder comes from the same lazily created container that generatedComponent() uses.
      componentManager = componentManager().getSavedStateHandleHolder();
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: once the container exists, callers return without taking
    // componentLock.
    if (componentContainer == null) {
      synchronized (componentLock) {
        if (componentContainer == null) {
          componentContainer = createComponentContainer();
        }
      }
    }
    return componentContainer;
  }

  public ActivityComponentManager createComponentContainer() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    if (!injected) {
      injected = true;
      // The generated component implements the injector interface for this activity.
      ((LaunchActivityInjector) generatedComponent()).injectLaunchActivity((LaunchActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has injected the activity.
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded skipped the holder because the Application is not a
    // GeneratedComponentManager.
    if (componentManager != null)  {
      componentManager.clear();
    }
  }
}
