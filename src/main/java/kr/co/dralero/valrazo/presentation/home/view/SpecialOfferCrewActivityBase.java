/*
 * Gives SpecialOfferCrewActivity its field injection and its view-model factory. componentManager
 * builds one ActivityComponentManager on first use, and generatedComponent, injectActivity and
 * injectIfNeeded all reach the component through that one instance. The constructor's context
 * listener triggers injectActivity, and the injected flag makes it run only once. onCreate then
 * fetches the SavedStateHandleHolder and seeds it, and onDestroy clears it after the superclass
 * has torn down.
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


public abstract class SpecialOfferCrewActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Set only by injectIfNeeded. It stays null when the application isn't a
   * GeneratedComponentManager or onCreate never ran, which is why onDestroy checks it.
   */
  public SavedStateHandleHolder componentManager;

  /**
   * Volatile so that the unlocked first read in componentManager sees a manager that another
   * thread has fully built.
   */
  public volatile ActivityComponentManager componentContainer;

  public final Object componentLock = new Object();

  /**
   * Set before the inject call, so a repeated context-available callback or a reentrant call
   * returns without injecting twice.
   */
  public boolean injected = false;

  public SpecialOfferCrewActivityBase() {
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
    // Runs only when the Application is a GeneratedComponentManager. Otherwise componentManager stays null and
    // onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder gets the default creation extras, so a holder that is already valid
      // keeps what it has.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the outer null check skips the lock once the manager exists, and the
   * inner check stops two racing threads from each creating one.
   */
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
   * Called at most once, from componentManager under the lock. An override here changes the
   * manager every other method uses.
   */
  public ActivityComponentManager createComponentContainer() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    if (!injected) {
      injected = true;
      // The generated component implements the injector interface for this activity.
      ((SpecialOfferCrewActivityInjector) generatedComponent()).injectSpecialOfferCrewActivity((SpecialOfferCrewActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Routes default view-model creation through the activity component and passes the superclass
   * factory along to DefaultViewModelFactories.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate. componentManager returns the same manager that injection already
    // created, if injection ran.
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentManager != null)  {
      // Runs after super.onDestroy, so the holder stays usable while the superclass tears down.
      componentManager.clear();
    }
  }
}
