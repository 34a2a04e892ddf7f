package kr.co.dralero.valrazo.presentation.sign.signup.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kr.co.dralero.valrazo.presentation.activity.BaseActivity;

import y8.h_2;

/**
 * Base for AfterCompleteSignUpActivity. It injects members once and holds a handler that is
 * released in onDestroy.
 */
public abstract class Hilt_AfterCompleteSignUpActivity extends BaseActivity implements a9.c_2 {
  public volatile y8.a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public h_2 destroyHandler;

  public Hilt_AfterCompleteSignUpActivity() {
    super();

    // The listener is registered in the constructor so that inject() runs as soon as a context is
    // available, before subclass code that follows super.onCreate.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    Context applicationContext = getApplication();
    // The handler is set up only when the application is an a9.b_2. Otherwise destroyHandler stays
    // null and onDestroy skips it.
    boolean provided = applicationContext instanceof a9.b_2;
    if (provided) {
      destroyHandler = componentManager().b();
      if (destroyHandler.b()) {
        destroyHandler.c(getDefaultViewModelCreationExtras());
      }
    }
  }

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

  public y8.a_2 createComponentManager() {
    return new y8.a_2(this);
  }

  public void inject() {
    // The flag is set first, so repeated context callbacks inject only once.
    if (!injected) {
      injected = true;
      ((AfterCompleteSignUpInjector) v()).inject((AfterCompleteSignUpActivity) a9.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x8.a_2.a(
        /* activity= */ this,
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
    // This is null when injectIfNeeded skipped the handler.
    if (destroyHandler != null) {
      destroyHandler.a();
    }
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }
}
