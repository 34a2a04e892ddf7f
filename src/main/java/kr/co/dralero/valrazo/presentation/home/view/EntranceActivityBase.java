/*
 * Wires EntranceActivity into Hilt. The constructor adds a context-available listener whose
 * callback runs injectActivity once, casting the component from generatedComponent() to
 * EntranceActivityInjector and passing this activity. That component is reached through an
 * ActivityComponentManager built on first use under componentLock. After super.onCreate, the
 * activity's SavedStateHandleHolder is taken from the same container and, if invalid, given the
 * default creation extras. onDestroy clears the holder when one was taken. View-model creation
 * goes through DefaultViewModelFactories wrapping super's factory.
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


public abstract class EntranceActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder componentManager;

  public volatile ActivityComponentManager componentContainer;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public EntranceActivityBase() {
    // Registering in the constructor means the listener is in place before the context becomes
    // available, so injection runs during super.onCreate.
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

  /**
   * Injects no members: when the Application implements GeneratedComponentManager it stores the
   * SavedStateHandleHolder and gives it the default creation extras only if the holder reports
   * invalid.
   */
  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedComponentManager) {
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
    if (componentContainer == null) {
      synchronized (componentLock) {
        if (componentContainer == null) {
          componentContainer = createComponentContainer();
        }
      }
    }
    return componentContainer;
  }

  /**
   * Not final, so a subclass can override it to supply another ActivityComponentManager;
   * componentManager() calls it only while the container is null.
   */
  public ActivityComponentManager createComponentContainer() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    if (!injected) {
      injected = true;
      // The generated component implements the injector interface for this activity.
      ((EntranceActivityInjector) generatedComponent()).injectEntranceActivity((EntranceActivity) UnsafeCasts.unsafeCast(this));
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
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentManager != null)  {
      componentManager.clear();
    }
  }
}
