/*
 * Connects the photo-edit screen to Hilt. The constructor's context-available listener triggers
 * inject, which casts the component from a lazily built ActivityComponentManager to
 * PhotoEditActivityInjector and injects once. onCreate obtains the manager's
 * SavedStateHandleHolder, filling in default creation extras when it is invalid, and onDestroy
 * clears it. The default ViewModel factory is replaced by DefaultViewModelFactories' activity
 * factory around it.
 */
package kr.co.dralero.valrazo.presentation.gallery.view;

import android.content.Context;
import android.os.Bundle;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class HiltPhotoEditActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder
{
  /**
   * volatile lets componentManager() read it without locking once it is set; it is created at most
   * once.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, and it does nothing unless the application is an dagger.hilt.internal.GeneratedComponentManager.
    initSavedStateHandleHolder();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Skipped when no holder was created because the application was not an dagger.hilt.internal.GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Comes from componentManager(), so it belongs to the same manager that injection uses;
   * onDestroy clears it but leaves the field set.
   */
  public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  private void registerContextListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public HiltPhotoEditActivity() {
    registerContextListener();
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      // Calling componentManager() here creates the manager if injection has not done so already.
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public void inject() {
    // Guards against injecting twice if the listener fires more than once; the flag is set before
    // the component call.
    if (!injected) {
      injected = true;
      ((PhotoEditActivityInjector) generatedComponent())
          .inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so ViewModels requested without an explicit factory are created
    // through DefaultViewModelFactories.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
