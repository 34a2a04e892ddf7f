package kr.co.dralero.valrazo.presentation.home.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.h_2;

/**
 * Injects the activity's fields once a context exists and holds one lazily built container per
 * instance.
 */
public abstract class ConceptPlanningWebActivityBase extends BaseActivity implements
    a9.c_2 {
  public h_2 componentManager;

  public volatile y8.a_2 componentContainer;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before any context is attached, so
   * the callback cannot be missed.
   */
  public ConceptPlanningWebActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
    // Runs only when the Application is an a9.b_2. Otherwise componentManager stays null and
    // onDestroy skips it.
    if (getApplication() instanceof a9.b_2) {
      componentManager = getComponentContainer().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object v() {
    return getComponentContainer().v();
  }

  /**
   * Double-checked locking: the volatile field plus the lock make createComponentContainer run at
   * most once per instance, even across threads.
   */
  public final y8.a_2 getComponentContainer() {
    if (componentContainer == null) {
      synchronized (componentLock) {
        if (componentContainer == null) {
          componentContainer = createComponentContainer();
        }
      }
    }
    return componentContainer;
  }

  public y8.a_2 createComponentContainer() {
    return new y8.a_2(this);
  }

  public void injectActivity() {
    // The flag is set before the call, so a repeated or re-entrant callback does not inject twice.
    if (!injected) {
      injected = true;
      // The generated component implements the injector interface for this activity.
      ((ConceptPlanningWebActivityInjector) v()).injectConceptPlanningWebActivity((ConceptPlanningWebActivity) a9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.a(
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
      componentManager.a();
    }
  }
}
