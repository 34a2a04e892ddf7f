/*
 * Connects the gallery screen to Hilt. The constructor registers a context-available listener
 * whose callback injects the activity through GalleryActivityInjector, using the component from a
 * lazily built ActivityComponentManager. onCreate then fetches that manager's
 * SavedStateHandleHolder and supplies default ViewModel creation extras when the holder reports
 * invalid, and onDestroy clears it. The default ViewModel factory is wrapped by
 * DefaultViewModelFactories, so ViewModels resolve through the component.
 */
package kr.co.dralero.valrazo.presentation.gallery.view;

import android.content.Context;
import android.os.Bundle;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

public abstract class HiltGalleryActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder
{
  /**
   * Created at most once through componentManager(); volatile, so the unlocked first check sees a
   * fully published instance.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, and only when the application is an dagger.hilt.internal.GeneratedComponentManager.
    initSavedStateHandleHolder();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application is not an dagger.hilt.internal.GeneratedComponentManager, because it is never created
    // then.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Taken from the activity component manager, not created here; onDestroy calls clear on it but
   * does not null the field.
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

  public HiltGalleryActivity() {
    // Injection is driven by the context-available event, not by an explicit call in onCreate;
    // inject's flag makes any repeated event harmless.
    registerContextListener();
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports itself invalid; a holder that is already
      // valid is left as it is.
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
    if (!injected) {
      // Set before injecting, so a second context-available event or a re-entrant call does not
      // inject again.
      injected = true;
      ((GalleryActivityInjector) generatedComponent())
          .inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
