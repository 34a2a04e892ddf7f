/*
 * Lets ConceptPlanningWebActivityBase fill a ConceptPlanningWebActivity through the component cast
 * to this type.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface ConceptPlanningWebActivityInjector {
  void injectConceptPlanningWebActivity(ConceptPlanningWebActivity activity);
}
