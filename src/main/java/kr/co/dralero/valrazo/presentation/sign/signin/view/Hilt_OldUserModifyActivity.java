/*
 * Adds Hilt injection to an abstract BaseActivity base for OldUserModifyActivity. A context
 * listener set up in the constructor triggers inject(). inject() obtains the component through the
 * lazily built ActivityComponentManager and hands the concrete activity to
 * OldUserModifyActivityInjector once. After the superclass onCreate, a SavedStateHandleHolder is
 * taken from that manager if the application is a GeneratedComponentManager, and onDestroy clears
 * it. ViewModel creation goes through Hilt's activity factory, which wraps the inherited one.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view;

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

public abstract class Hilt_OldUserModifyActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread reading it without the lock sees either null or a fully built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Guards creation of componentManager. It is final so all callers share one monitor.
   */
  public final Object componentLock = new Object();

  /**
   * Stays true once set, so inject() does work only on its first call.
   */
  public boolean injected = false;

  public SavedStateHandleHolder componentHolder;

  public Hilt_OldUserModifyActivity() {
    super();
    // The listener must exist before any context is available, so it is added here, not in
    // onCreate.
    _initHiltInternal();
  }

  // Injects members as soon as a context is available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Lazily creates the component manager under a lock.
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: two threads that both read null enter the lock one at a time, and
    // only the first creates the manager.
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
   * Overridable. componentManager() calls it at most once per instance.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * injected flips to true before injection, so re-entry is a no-op and a failed injection is not
   * attempted again. The casts throw if the component or this instance is of another type.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((OldUserModifyActivityInjector) generatedComponent()).injectOldUserModifyActivity((OldUserModifyActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Prepares the saved-state holder only after the superclass onCreate completes.
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    // The holder is set only when the application implements GeneratedComponentManager; otherwise it stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      // May create the manager through componentManager() if it does not exist yet.
      componentHolder = componentManager().getSavedStateHandleHolder();
      // When the holder reports invalid, it receives this activity's default creation extras.
      if (componentHolder.isInvalid()) {
        componentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, in which case there is nothing
    // to clear.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is built around the superclass factory, which it receives as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Delegates through componentManager(), so the first call creates the manager.
    return componentManager().generatedComponent();
  }
}
