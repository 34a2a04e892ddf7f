/*
 * Base activity that fills a DevToolActivity's fields through a lazily built
 * ActivityComponentManager. The constructor registers a listener that calls inject() once a
 * context is available. onCreate then takes the SavedStateHandleHolder from the same manager when
 * the application is a GeneratedComponentManager, and onDestroy clears that holder if it was set.
 * The default ViewModel factory is wrapped with Hilt's activity factory.
 */
package kr.co.dralero.valrazo.presentation.dev;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_DevToolActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until onCreate finds a GeneratedComponentManager application; onDestroy reads it again.
   */
  public SavedStateHandleHolder viewModelHolder;

  /**
   * volatile so the lock-free first check in componentManager() sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so repeated context callbacks do nothing.
   */
  public boolean injected = false;

  public Hilt_DevToolActivity() {
    // The listener fires during super.onCreate(), so fields are set before injectIfNeeded() runs.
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

  private void injectIfNeeded() {
    if ((getApplication() instanceof GeneratedComponentManager)) {
      viewModelHolder = componentManager().getSavedStateHandleHolder();
      // Only a holder reported invalid receives the default creation extras; a valid one is left
      // as it is.
      if (viewModelHolder.isInvalid()) {
        viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the lock is taken only while the field is null, and the inner
      // check prevents a second manager.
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
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      DevToolActivityInjector injector = (DevToolActivityInjector) generatedComponent();
      DevToolActivity devToolActivity = (DevToolActivity) UnsafeCasts.unsafeCast(this);
      injector.injectDevToolActivity(devToolActivity);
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

    // Null when the application was not a GeneratedComponentManager, leaving nothing to clear.
    if (viewModelHolder != null ) {
      viewModelHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
