/*
 * Hilt injection base for TermsActivity. It keeps one ActivityComponentManager created on first
 * request, injects the activity through TermsActivityInjector when the listener registered at
 * construction fires, and manages the manager's SavedStateHandleHolder from onCreate to onDestroy.
 * The cast in inject() requires the concrete activity to be a TermsActivity, or it throws
 * ClassCastException.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class TermsBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, because componentManager() reads it outside the lock before deciding whether to
   * lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public TermsBaseActivity() {
    super();
    // Registering at construction lets subclasses be injected without calling inject() themselves.
    registerInjectListener();
  }

  // Injects dependencies as soon as a context is available.
  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public SavedStateHandleHolder savedComponentManager;

  private void injectIfNeeded() {
    // Only when the application implements GeneratedComponentManager; otherwise savedComponentManager stays null and
    // onDestroy skips release.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedComponentManager = componentManager().getSavedStateHandleHolder();
      if (savedComponentManager.isInvalid()) {
        // Default creation extras are set only when the holder is invalid.
        savedComponentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final ActivityComponentManager componentManager() {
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
      // Because the flag is set first, later calls skip injection, including calls after a failed
      // attempt.
      injected = true;
      ((TermsActivityInjector) generatedComponent()).inject((TermsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is passed as the delegate of Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedComponentManager != null) {
      savedComponentManager.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager on demand, so calling this first from inject() is enough to build it.
    return componentManager().generatedComponent();
  }
}
