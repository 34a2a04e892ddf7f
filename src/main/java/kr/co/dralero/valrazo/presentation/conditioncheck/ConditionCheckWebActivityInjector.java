/*
 * The one call that fills a ConditionCheckWebActivity's dependencies, reached through
 * Hilt_ConditionCheckWebActivity.inject.
 */
package kr.co.dralero.valrazo.presentation.conditioncheck;

public abstract interface ConditionCheckWebActivityInjector {
  
  public abstract void injectActivity(kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckWebActivity activity);
}
