package kr.co.dralero.valrazo.presentation.sign.signin.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import a9.b_2;
import a9.c_2;
import a9.e_2;
import kr.co.dralero.valrazo.presentation.activity.BaseActivity;
import y8.h_2;

public abstract class Hilt_SendResetPasswordEmailActivity extends BaseActivity implements c_2 {
  public volatile y8.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public h_2 componentHolder;

  public Hilt_SendResetPasswordEmailActivity() {
    super();
    // Registered in the constructor so the listener exists before the context becomes available
    // during creation.
    _initHiltInternal();
  }

  // Injects members as soon as a context is available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Fields are filled before subclass code after super.onCreate runs.
        inject();
      }
    });
  }

  // Lazily creates the component manager under a lock.
  public final y8.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so concurrent callers create one manager; volatile publishes it
        // fully built.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public y8.a_2 createComponentManager() {
    return new y8.a_2(this);
  }

  public void inject() {
    // Set before injecting, so a re-entrant call during injection does nothing.
    if (!injected) {
      injected = true;
      ((SendResetPasswordEmailActivityInjector) v()).injectSendResetPasswordEmailActivity((SendResetPasswordEmailActivity) e_2.a(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    // The holder is set only when the application implements b_2; otherwise it stays null.
    if (getApplication() instanceof b_2) {
      componentHolder = componentManager().b();
      if (componentHolder.b()) {
        componentHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when onCreate skipped the holder.
    if (componentHolder != null) {
      componentHolder.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }
}
