/*
 * Contract that InjectableMainActivity.inject() casts the generated component to before injecting.
 */
package kr.co.dralero.valrazo.presentation.main.view;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
