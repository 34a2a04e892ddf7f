package kr.co.dralero.valrazo.presentation.dev;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_DevToolActivity extends AppCompatActivity implements a9.c_2 {
  public y8.h_2 viewModelHolder;

  public volatile y8.a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Registered in the constructor so injection runs once a context is available, before onCreate.
   */
  public Hilt_DevToolActivity() {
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

  /**
   * Only when the application is an a9.b_2; otherwise viewModelHolder stays null and onDestroy
   * skips it.
   */
  private void injectIfNeeded() {
    if ((getApplication() instanceof a9.b_2)) {
      viewModelHolder = componentManager().b();
      if (viewModelHolder.b()) {
        viewModelHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked locking on a volatile field; createComponentManager runs once per instance.
   */
  public final y8.a_2 componentManager() {
    if (componentManager == null) {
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
  public y8.a_2 createComponentManager() {
    return new y8.a_2(this);
  }

  /**
   * The injected flag turns a second call into a no-op.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      DevToolActivityInjector injector = (DevToolActivityInjector) v();
      DevToolActivity devToolActivity = (DevToolActivity) a9.e_2.a(this);
      injector.injectDevToolActivity(devToolActivity);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Null when onCreate did not set up the holder.
    if (viewModelHolder != null ) {
      viewModelHolder.a();
    }
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }
}
