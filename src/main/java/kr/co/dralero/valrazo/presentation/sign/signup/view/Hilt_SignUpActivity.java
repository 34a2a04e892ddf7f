/*
 * Base activity that ties Hilt injection to the SignUpActivity lifecycle. A context-available
 * listener registered in the constructor calls inject(), and the injected flag allows only one
 * injector call. componentManager() lazily builds a single ActivityComponentManager, whose
 * component injects the activity through SignUpActivityInjector. In onCreate a
 * SavedStateHandleHolder is taken when the application is a GeneratedComponentManager, and
 * onDestroy clears it.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;


public abstract class Hilt_SignUpActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the lock-free null check in componentManager() observes a fully constructed
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before the injector runs, so a repeated context callback skips injection.
   */
  public boolean injected = false;

  /**
   * Obtained in onCreate and cleared in onDestroy, which scopes the holder to this activity.
   */
  public SavedStateHandleHolder destroyHandler;

  public Hilt_SignUpActivity() {
    super();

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

  private void injectIfNeeded() {
    Context applicationContext = getApplication();
    // The handler is set up only when the application is an GeneratedComponentManager. Otherwise destroyHandler stays
    // null and onDestroy skips it.
    boolean provided = applicationContext instanceof GeneratedComponentManager;
    if (provided) {
      destroyHandler = componentManager().getSavedStateHandleHolder();
      // Extras are set only on a holder that reports itself invalid, so a holder that already has
      // extras is not overwritten.
      if (destroyHandler.isInvalid()) {
        destroyHandler.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    // The lock is entered only while the manager is null, and the inner check stops a second
    // thread from creating a duplicate.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SignUpActivityInjector) generatedComponent()).inject((SignUpActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass one, which it uses as the fallback for ViewModels
    // requested here.
    return DefaultViewModelFactories.getActivityFactory(
        /* activity= */ this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    // The superclass runs its destroy first, and the holder is cleared only if one was obtained.
    super.onDestroy();
    if (destroyHandler != null) {
      destroyHandler.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the single lazily created manager, so all callers share one component.
    return componentManager().generatedComponent();
  }
}
