/*
 * The component object must implement this; PigmentHistoryInjectActivity casts to it before
 * injecting.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.view;

public interface PigmentHistoryActivityInjector {

  void injectActivity(PigmentHistoryActivity activity);
}
