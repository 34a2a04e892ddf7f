/*
 * One-method contract whose implementer receives a PigmentImageRuleBottomSheet to inject.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

public interface SyroRexTargetInjector {

  void inject(PigmentImageRuleBottomSheet bottomSheet);
}
