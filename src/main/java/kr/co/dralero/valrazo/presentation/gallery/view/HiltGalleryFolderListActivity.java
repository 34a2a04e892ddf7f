/*
 * Connects the gallery folder-list screen to Hilt. A listener registered in the constructor calls
 * inject once a context becomes available, and inject casts the component from a lazily created
 * ActivityComponentManager to GalleryFolderListActivityInjector. After super.onCreate the same
 * manager provides a SavedStateHandleHolder, which gets default creation extras if it is invalid
 * and is cleared in onDestroy. getDefaultViewModelProviderFactory routes the default factory
 * through DefaultViewModelFactories.
 */
package kr.co.dralero.valrazo.presentation.gallery.view;

import android.content.Context;
import android.os.Bundle;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class HiltGalleryFolderListActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder
{
  /**
   * Lazily filled by componentManager(); both inject and initSavedStateHandleHolder go through
   * that method, so they share one manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is set up only after super.onCreate returns, and only for an dagger.hilt.internal.GeneratedComponentManager application.
    initSavedStateHandleHolder();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Null unless initSavedStateHandleHolder found an dagger.hilt.internal.GeneratedComponentManager application, so the check prevents a
    // crash here.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Assigned only in initSavedStateHandleHolder from the shared component manager; onDestroy calls
   * clear on it but keeps the reference.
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

  public HiltGalleryFolderListActivity() {
    registerContextListener();
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // A valid holder keeps its existing extras; only an invalid one receives this activity's
      // default ViewModel creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check, made under the lock, stops two threads from building separate
          // managers.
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
    if (!injected) {
      // Flag first, then the component call, so a repeated listener callback does nothing; if the
      // cast or call throws, the flag is already true.
      injected = true;
      ((GalleryFolderListActivityInjector) generatedComponent())
          .inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's default factory, so ViewModels created without their own factory
    // resolve through DefaultViewModelFactories.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
