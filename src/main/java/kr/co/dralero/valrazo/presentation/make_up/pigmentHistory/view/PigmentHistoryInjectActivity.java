package kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

/**
 * Both the constructor listener and onCreate depend on the host calling them in order. The
 * component manager is built lazily, and injection runs at most once per instance.
 */
public abstract class PigmentHistoryInjectActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread skipping the lock in componentManager() sees a fully built object,
   * not a half-constructed one.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Not volatile. The shown callers of inject() are lifecycle callbacks.
   */
  public boolean injected = false;

  /**
   * Stays null when the application is not a GeneratedComponentManager, or when onCreate never reached the
   * assignment.
   */
  public SavedStateHandleHolder componentHolder;

  /**
   * Registering here means injection happens as soon as a context exists, before any subclass code
   * in onCreate reads the injected fields.
   */
  public PigmentHistoryInjectActivity() {
    super();
    // Register the context receiver to ensure that we can inject the activity.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Hands the default view model creation extras to the component holder when the application
   * provides components.
   */
  private void injectIfNeeded() {
    // Without this application type there is no holder to hand extras to. onDestroy then finds
    // componentHolder null and skips cleanup.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    componentHolder = componentManager().getSavedStateHandleHolder();
    if (componentHolder.isInvalid()) {
      componentHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    // The second check inside the lock stops two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the activity once through the generated component.
   */
  public void inject() {
    // The flag is set before injecting, so a re-entrant call does nothing and a failed injection
    // is not retried.
    if (!injected) {
      injected = true;
      ((PigmentHistoryActivityInjector) generatedComponent()).injectActivity(
          ((PigmentHistoryActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The context listener fires during super.onCreate, so by this line injection has already run.
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers the early return in injectIfNeeded.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
