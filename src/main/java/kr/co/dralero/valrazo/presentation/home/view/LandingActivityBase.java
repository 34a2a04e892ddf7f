/*
 * Connects LandingActivity to Hilt. A listener added in the constructor calls injectActivity when
 * the context becomes available; that method hands this activity, cast to LandingActivity, to the
 * component seen as LandingActivityInjector, guarded by the injected flag. The component is
 * obtained from an ActivityComponentManager created once under componentLock. onCreate, after
 * super, keeps the SavedStateHandleHolder and supplies creation extras if it is invalid; onDestroy
 * clears it. View models use DefaultViewModelFactories over super's factory.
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


public abstract class LandingActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder componentManager;

  public volatile ActivityComponentManager componentContainer;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public LandingActivityBase() {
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

  public ActivityComponentManager createComponentContainer() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    // Guard example: if the listener fired twice, the first call sets injected to true and
    // injects, and the second sees true and returns.
    if (!injected) {
      injected = true;
      // The generated component implements the injector interface for this activity.
      ((LandingActivityInjector) generatedComponent()).injectLandingActivity((LandingActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands super's factory to DefaultViewModelFactories.getActivityFactory as the delegate and
    // returns the factory it builds.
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
      // Cleared only after super.onDestroy has run.
      componentManager.clear();
    }
  }
}
