/*
 * One-method contract whose implementer receives a SyroRexWriteActivity to inject.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

public interface SyroRexWriteActivityInjector {

  void inject(SyroRexWriteActivity activity);
}
